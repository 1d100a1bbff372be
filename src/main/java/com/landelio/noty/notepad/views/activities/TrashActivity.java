/*
 * Lists trashed notes in a staggered grid and lets the user restore them or delete them for good.
 * onCreate loads deleted notes on a background thread, then fills noteList on the UI thread and
 * shows the empty panel when there are none. Tapping a note goes through TrashSelectListener. The
 * clear button asks for confirmation, then deletes every trashed note and its files off the main
 * thread. Non-premium users see an ad on opening and on leaving.
 */
package com.landelio.noty.notepad.views.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.NoteAdapter;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.databinding.ActivityTrashBinding;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.AdsUtils;
import com.landelio.noty.notepad.utils.FileUtils;
import com.landelio.noty.notepad.views.dialogs.MessageDialog;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

import java.util.ArrayList;
import java.util.List;

public class TrashActivity extends AppCompatActivity {

    /**
     * Public so TrashItemAction can update the list, adapter and panels after a restore or delete.
     */
    public ActivityTrashBinding binding;
    public NoteAdapter adapter;

    public ArrayList<Note> noteList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        noteList = new ArrayList<>();
        adapter = new NoteAdapter(TrashActivity.this, noteList);

        // The column count comes from a resource, so it can differ by screen configuration.
        int gridNumber = getResources().getInteger(R.integer.homeNumberGrid);
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(gridNumber, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
        adapter.selectListener = new TrashSelectListener(this);

        // The progress panel covers the load and is hidden on the UI thread once the query
        // returns.
        binding.progressPan.setVisibility(View.VISIBLE);
        new Thread(() -> {
            NoteDao dao = MyApplication.database.noteDao();
            List<Note> items = dao.getDeletedNotes();

            // Views and the adapter must only be touched on the UI thread, so the list is replaced
            // there.
            runOnUiThread(() -> {
                noteList.clear();
                noteList.addAll(items);
                adapter.notifyDataSetChanged();

                binding.progressPan.setVisibility(View.GONE);
                // With no deleted notes the clear button is hidden, as there is nothing to clear.
                if (noteList.isEmpty()) {
                    binding.emptyPan.setVisibility(View.VISIBLE);
                    binding.clear.setVisibility(View.GONE);
                }
            });
        }).start();


        binding.clear.setOnClickListener(view -> {
            MessageDialog dialog = new MessageDialog(TrashActivity.this,
                    getString(R.string.error),
                    getString(R.string.trash_clear_alert_message));

            // Only this red delete button starts the wipe; the dialog is dismissed before the
            // progress dialog shows.
            dialog.setPositiveAction(
                    getString(R.string.delete),
                    R.color.red,
                    v -> {
                        dialog.dismiss();
                        Dialog pr = new MyPrDialog(TrashActivity.this);
                        pr.show();
                        new Thread(() -> {

                            // For every note in the trash, as stored (the list may still be
                            // loading), its files are removed before its database row.
                            for (Note note : MyApplication.database.noteDao().getDeletedNotes()) {
                                FileUtils.deleteNoteFiles(this, note.getUid());
                                MyApplication.database.noteDao().delete(note);
                            }

                            // TagsRunnable kind 6 with no notes empties the list and shows the
                            // empty panel in place of the clear button.
                            runOnUiThread(() -> {
                                // The progress dialog is dismissed before the list is emptied.
                                pr.dismiss();
                                new TagsRunnable(6, this, new ArrayList<Note>()).run();
                            });
                        }).start();
                    });

            dialog.show();
        });

        // Ads are shown only for non-premium sessions, both here and in onBackPressed.
        if (!Data.getSession(this).isPremium()) {
            AdsUtils.showAdd(this);
        }
    }

    @Override
    public final void onBackPressed() {
        if (!Data.getSession(this).isPremium()) {
            AdsUtils.showAdd(this);
        }
        super.onBackPressed();
    }
}
