/*
 * Shows a bottom-sheet menu of actions on one note: delete, pin, lock, copy, reminder, share,
 * tags, attached files and colour. newInstance puts the listener, the note and the in flag on
 * fields, and onViewCreated reads them to hide options and wire each button. Most buttons change
 * the note, save it with noteDao().update off the UI thread, send a notice through
 * Data.notifySyncHist, set an action code and dismiss. onDismiss then passes that code to the
 * listener, or -1 when no coded action ran. When in is true, deleting shows a progress dialog and
 * finishes the host activity once the note is saved.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.ColorAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.databinding.SheetNoteMenuBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.utils.FileUtils;
import com.landelio.noty.notepad.utils.Utils;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MyFilesActivity;
import com.landelio.noty.notepad.views.activities.PinActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;
import com.landelio.noty.notepad.views.activities.ReminderActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoteMenuSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The values go straight onto fields and are read in onViewCreated, so note must be non-null
     * there because onViewCreated dereferences it with no check.
     */
    public static NoteMenuSheet newInstance(OnSelectListener onSelectListener, Note note, boolean in) {
        NoteMenuSheet sheet = new NoteMenuSheet();
        sheet.onSelectListener = onSelectListener;
        sheet.note = note;
        sheet.in = in;
        return sheet;
    }

    public OnSelectListener onSelectListener;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the sheet's
     * view exists.
     */
    public SheetNoteMenuBinding b;
    public Note note;
    /**
     * When true, the copy option is hidden and delete waits for the save and then finishes the
     * host activity.
     */
    public boolean in;
    /**
     * Code handed to the listener in onDismiss: 10 delete, 11 pin, 12 lock, 13 copy, 14 tags; it
     * stays -1 for reminder, share, files, colour and for pin setup.
     */
    public int action = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate, before onCreateDialog runs, so the dialog is built with
        // it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On show, the sheet is forced fully open so every option is visible without dragging; the
        // null check covers a dialog that lacks the material container view.
        dialog.setOnShowListener(shown -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) shown).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        b = SheetNoteMenuBinding.inflate(inflater, container, false);
        return b.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textViewUpdatedAt = view.findViewById(R.id.text_updated_at);

        // With in true only copy is hidden, so share stays visible even for a locked note; with in
        // false a locked note loses both copy and share.
        if (in) b.copy.setVisibility(View.GONE); else if (note.isLocked()) {
            b.copy.setVisibility(View.GONE);
            b.share.setVisibility(View.GONE);
        }
        // The reminder option is offered only for a note whose id is not 0.
        if (note.getId() == 0) b.reminder.setVisibility(View.GONE);

        // Hide pin, tags and color options for tasks
        if (note.isOnlyTask()) {
            b.pin.setVisibility(View.GONE);
            b.tags.setVisibility(View.GONE);
            b.rv.setVisibility(View.GONE);
        }

        // A positive favAt counts as pinned; the pin handler switches it between a timestamp and
        // 0.
        if (note.getFavAt() > 0) b.pinTv.setText(R.string.unpin_note);
        else b.pinTv.setText(R.string.pin_note);


        if (note.isLocked()) {
            b.lockTv.setText(R.string.unlock_note);
            b.lockIc.setSelected(true);
        } else {
            b.lockTv.setText(R.string.lock_note);
            b.lockIc.setSelected(false);
        }

        // Deletion only marks the note: it stamps deletedAt, clears the reminder and the pin, and
        // then saves it with update.
        b.delete.setOnClickListener(v -> {
            note.setDeletedAt(System.currentTimeMillis());
            note.setReminder(0);
            note.setFavAt(0);

            if (!in) {
                // The context is taken now: the sheet is dismissed before the task runs.
                Context context = getContext().getApplicationContext();
                AsyncTask.execute(() -> {
                    MyApplication.database.noteDao().update(note);
                    Data.notifySyncHist(context, NoteHist.Action.DELETE, note.getUid());
                });
                // action is set before dismiss because onDismiss reads it to tell the listener.
                action = 10;
                dismiss();
            } else {
                MyPrDialog dialog = new MyPrDialog(getContext());
                dialog.show();
                // The progress dialog stays up until the save ends; if the activity is gone or
                // finishing by then, nothing else is done.
                AsyncTask.execute(() -> {
                    MyApplication.database.noteDao().update(note);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Data.notifySyncHist(getContext(), NoteHist.Action.DELETE, note.getUid());
                        getActivity().runOnUiThread(() -> {
                            dialog.dismiss();
                            dismiss();
                            action = 10;
                            getActivity().finish();
                        });
                    }
                });
            }
        });

        b.pin.setOnClickListener(v -> {
            if (note.getFavAt() == 0) note.setFavAt(System.currentTimeMillis()); else note.setFavAt(0);
            // The save runs on its own thread and is not waited for, while the sync notice is sent
            // at once from the UI thread.
            new Thread(() -> MyApplication.database.noteDao().update(note)).start();
            Data.notifySyncHist(getContext(), NoteHist.Action.UPDATE, note.getUid());
            action = 11;
            dismiss();
        });

        b.lock.setOnClickListener(v -> {
            // A PIN counts as set when the session PIN is non-empty; without one the user goes to
            // PIN setup and action stays -1.
            boolean isSetPin = !TextUtils.isEmpty(Data.getSession(getContext()).getPin());
            if (!isSetPin) {
                Intent pinSetupIntent = new Intent(getContext(), PinSetupActivity.class);
                pinSetupIntent.putExtra("DATA", note);
                startActivity(pinSetupIntent);
                dismiss();
            } else {
                // Locking happens at once, but unlocking goes through PinActivity, so the note is
                // not changed here when it is unlocked.
                if (!note.isLocked()) {note.setLocked(true);
                    new Thread(() -> MyApplication.database.noteDao().update(note)).start();
                    Data.notifySyncHist(getContext(), NoteHist.Action.UPDATE, note.getUid());
                    Toast.makeText(getContext(), R.string.note_locked, Toast.LENGTH_SHORT).show();
                } else {
                    Intent unlockIntent = new Intent(getContext(), PinActivity.class);
                    unlockIntent.putExtra("DATA", note);
                    startActivity(unlockIntent);
                }
                action = 12;
                dismiss();
            }
        });

        b.copy.setOnClickListener(v -> {
            Note noteCopy = note.cloneMe();
            // The host is taken at the tap, so the files are copied and the copy opens even if the
            // sheet is closed while the thread runs.
            Activity host = getActivity();

            new Thread(() -> {
                NoteDao nd = MyApplication.database.noteDao();
                // insert returns the new row id, which is stored on the copy before it is sent to
                // the editor.
                noteCopy.setId(nd.insert(noteCopy));

                if (host != null) {
                    Context context = host.getApplicationContext();
                    String originUuid = note.getUid();
                    String copyUuid = noteCopy.getUid();
                    String filesDir = context.getFilesDir().getAbsolutePath();
                    // Attachments live under the files directory in a folder named after the
                    // note's uid, so the copy gets its own folder from its own uid.
                    String pathFrom = filesDir + "/" + originUuid + "/attachments";
                    String pathTo = filesDir + "/" + copyUuid + "/attachments";

                    File sourceDir = new File(pathFrom);
                    File targetDir = new File(pathTo);

                    // Ensure the target directory exists
                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }

                    if (targetDir.exists() && targetDir.isDirectory()) {
                        Log.d("KKKKKK", pathFrom);
                        // listFiles returns null when the source folder is missing, and then
                        // nothing is copied; subfolders are skipped by the isFile check.
                        File[] files = sourceDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.isFile()) {
                                    Log.d("KKKKKK COPYING", file.getAbsolutePath());
                                    Log.d("KKKKKK COPYING TO", targetDir.getAbsolutePath());
                                    try {
                                        FileUtils.copyFileToDirectory(file, targetDir);
                                    } catch (IOException e) {
                                        // A file that cannot be copied is skipped; the others
                                        // are still copied and the copy opens.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The CREATED notice goes out after the attachments are copied, with the
                    // copy's uid.
                    Data.notifySyncHist(context, NoteHist.Action.CREATED, noteCopy.getUid());
                    host.runOnUiThread(() -> {
                        Intent intent = null;
                        if (noteCopy.getType() == Note.NoteType.NOTE) {
                            intent = new Intent(host, EditorActivity.class);
                        } else if (noteCopy.getType() == Note.NoteType.TODO) {
                            intent = new Intent(host, TodoListActivity.class);
                        }

                        if (intent != null) {
                            intent.putExtra("DATA", noteCopy);
                            host.startActivity(intent);
                            action = 13;
                            dismiss();
                        }
                    });
                }
            }).start();
        });

        b.reminder.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ReminderActivity.class);
            intent.putExtra("DATA", note);
            // The reminder screen is started from the activity, not the fragment, so request code
            // 20 comes back to the activity after this sheet is dismissed.
            getActivity().startActivityForResult(intent, 20);
            dismiss();
        });

        b.share.setOnClickListener(v -> {
            Utils.shareNote(getContext(), note);
            dismiss();
        });

        // Tags do nothing here except report 14, so the listener has to act on it.
        b.tags.setOnClickListener(v -> {
            action = 14;
            dismiss();
        });

        b.files.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MyFilesActivity.class);
            intent.putExtra("DATA", note);
            getActivity().startActivityForResult(intent, 50);
            dismiss();
        });

        // Set up RecyclerView color list
        RecyclerView rv = view.findViewById(R.id.rv);
        // Six colours in a fixed order, with DEFAULT first; the adapter is given the note's
        // current colour so it can mark it.
        List<PalletColor> colorList = new ArrayList<>();
            colorList.add(PalletColor.DEFAULT);
            colorList.add(PalletColor.BLUE);
            colorList.add(PalletColor.YELLOW);
            colorList.add(PalletColor.MAGENTA);
            colorList.add(PalletColor.GREEN);
            colorList.add(PalletColor.ORANGE);

        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ColorAdapter colorAdapter = new ColorAdapter(getContext(), colorList, true, note.getColor());
        rv.setAdapter(colorAdapter);
        // The chosen colour is stored on the note and saved; the listener is then told to redraw it.
        colorAdapter.setSelectListener((color, index) -> {
            note.setColor(color);
            // Storing the chosen id as selected and redrawing every item moves the highlight to
            // the new colour.
            colorAdapter.selected = color.id;
            colorAdapter.notifyDataSetChanged();
            new Thread(() -> MyApplication.database.noteDao().update(note)).start();
            Data.notifySyncHist(getContext(), NoteHist.Action.UPDATE, note.getUid());
            if (onSelectListener != null) {
                onSelectListener.onSelectColor();
            }
        });

        // A note with updatedAt 0 shows the current time instead; the text reads as day, full
        // month name, year, the literal word at, then 24-hour time, with the month name in the
        // default locale.
        long updatedAt = (note.getUpdatedAt() != 0) ? note.getUpdatedAt(): System.currentTimeMillis();
        Date date = new Date(updatedAt);
        Locale locale = Locale.getDefault();
        String format = "d MMMM yyyy 'at' HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        String formattedDate = sdf.format(date);
        textViewUpdatedAt.setText(formattedDate);
    }

    @Override
    public void onClick(View view) {
        // Flips the selected state of whichever view was clicked.
        view.setSelected(!view.isSelected());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from keeping the old view tree after the view is
        // destroyed.
        b = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every way the sheet closes, swipe and back included, so the listener always
        // gets a code and gets -1 when nothing set one.
        if (onSelectListener != null)
            onSelectListener.onSelect(action);
        super.onDismiss(dialog);
    }

    /**
     * onSelect receives the action code on dismissal; onSelectColor is called as soon as a colour
     * is chosen, without waiting for the save.
     */
    public interface OnSelectListener {
        void onSelect(int action);
        void onSelectColor();
    }
}
