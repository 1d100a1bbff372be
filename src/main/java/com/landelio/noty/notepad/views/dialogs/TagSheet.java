package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.SheetTagBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.models.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists every tag as a toggleable chip, marking the ones already on the note;
 * the selection is written back to the note when saved or dismissed.
 */
public class TagSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public Note note;
    public OnSelectListener onSelectListener;
    public SheetTagBinding b;
    public View addTag;

    public List<Tag> data;

    public TagSheet() {
    }

    // The int argument is not used.
    public TagSheet(int i) {
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.customStyleBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        b = SheetTagBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(TagSheet::expand);
        return dialog;
    }

    // Show listener of the bottom sheets: opens the sheet fully expanded, and a swipe down hides it.
    public static void expand(DialogInterface dialog) {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        b = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every way of closing the sheet (swipe, back, dismiss button, new-tag callback) persists
        // the current selection, as long as a note is set and the tag chips (the add chip comes
        // last) have been shown; before that there is no selection to save.
        if (note != null && addTag != null && addTag.getParent() != null) {
            save();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated against b.list only for its layout params, not attached yet; it is appended
        // after all tag chips once they load.
        addTag = LayoutInflater.from(getContext()).inflate(R.layout.item_tag_add, b.list, false);

        // The tag query runs off the main thread; all view changes are posted back through
        // runOnUiThread, and are dropped if the fragment has no activity by then.
        new Thread(() -> {
            data = MyApplication.database.tagsDao().getTags();

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // The sheet may have closed while the tags loaded.
                    if (b == null) return;
                    String[] ids = new String[]{};
                    List listIds = new ArrayList();
                    // Without a note there is nothing to edit, so the sheet closes as soon as the
                    // tags arrive.
                    if (note == null) {
                        dismiss();
                    } else {
                        if (note.getTags() != null) {
                            // For example, "#3# #7#" splits into "#3#" and "#7#", and stripping
                            // '#' leaves "3" and "7". Tokens that don't parse, such as empty ones,
                            // are skipped.
                            ids = note.getTags().split(" ");
                        }
                        for (String s : ids) {
                            s = s.replaceAll("#", "");
                            try {
                                // Stored as Long because contains() uses equals, so only ids that
                                // box to Long will match.
                                listIds.add(Long.parseLong(s));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        for (Tag item : data) {
                            View clip = LayoutInflater.from(getContext()).inflate(R.layout.item_tag, b.list, false);
                            TextView tag = clip.findViewById(com.landelio.noty.notepad.R.id.tag);
                            // save() reads the id back from the view tag.
                            clip.setTag(item.getId());
                            if (listIds.contains(item.getId())) {
                                clip.setSelected(true);
                            }

                            tag.setText(item.getName());
                            clip.setOnClickListener(v -> v.setSelected(!v.isSelected()));
                            b.list.addView(clip);
                        }
                        // The add button carries no view tag, so save() never counts it as a tag.
                        b.list.addView(addTag);
                    }

                });
            }
        }).start();

        b.dismiss.setOnClickListener(v -> dismiss());
        b.save.setOnClickListener(v -> {
            // As on dismiss, nothing is saved before the tag chips are shown.
            if (note != null && addTag.getParent() != null) {
                save();
            }
        });

        // The callback dismisses this sheet, which saves the current selection through onDismiss.
        addTag.setOnClickListener(v -> new NewTagDialog(getActivity(), null, tag -> dismiss()).show());
    }

    public interface OnSelectListener {
        // Told once the note's tags are saved.
        void onSelect(Note note);
    }

    // Selected tag ids are stored in the note as space-separated "#id#" tokens.
    public void save() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < b.list.getChildCount(); i++) {
            View child = b.list.getChildAt(i);
            // Skips children without an id, such as the add-tag button.
            if (child.getTag() == null) continue;
            if (!child.isSelected()) continue;
            // For example, ids 3 and 7 give " #3#  #7# ", trimmed to "#3#  #7#". When this is
            // parsed later, the empty token between them is skipped.
            ids.append(" #").append(child.getTag()).append("# ");
        }
        // With nothing selected the note gets an empty tag string.
        String tags = ids.toString().trim();
        note.setTags(tags);
        // The update runs off the main thread. The sheet is dismissed only after the write and the
        // sync-history notice, which uses the context taken now, as the sheet may be gone by then.
        Context context = getContext().getApplicationContext();
        AsyncTask.execute(() -> {
            MyApplication.database.noteDao().update(note);
            Data.notifySyncHist(context, NoteHist.Action.UPDATE, note.getUid());
            if (getActivity() != null && note != null) {
                getActivity().runOnUiThread(() -> {
                    if (onSelectListener != null) onSelectListener.onSelect(note);
                    dismiss();
                });
            }
        });
    }


}
