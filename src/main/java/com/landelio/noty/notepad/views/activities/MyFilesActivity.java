/*
 * Shows a note's attached files in a reorderable list and writes any changes back when the user
 * leaves. onCreate reads the note from the "DATA" extra, gives its file list to the adapter, and
 * wires the tap, long-press and drag handlers. Dragging and edited drawings returned through
 * onActivityResult set changed. On back, a changed list goes to FileUtils.clear and is then saved
 * off the main thread by DispatchRunnable behind a progress dialog, and the note is returned to
 * the caller.
 */
package com.landelio.noty.notepad.views.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landelio.noty.notepad.adapters.FileListAdapter;
import com.landelio.noty.notepad.databinding.ActivityMyFilesBinding;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.FileUtils;
import com.landelio.noty.notepad.views.customs.VoicePlayer;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

import java.util.ArrayList;
import java.util.List;

public class MyFilesActivity extends AppCompatActivity {

    public FileListAdapter adapter;
    public ActivityMyFilesBinding b;
    /**
     * This is the same list object set on adapter.data and swapped by the drag callback, so any
     * change made here must be followed by an adapter notify.
     */
    public List<MyFile> files;
    public Note data;
    public boolean changed = false;
    /**
     * At most one audio player exists at a time. FileSelectListener replaces it and onDestroy
     * stops it.
     */
    public VoicePlayer player;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the drawing pad (request 30) that carry data are merged.
        if (requestCode == 30 && resultCode == RESULT_OK && data != null) {
            changed = true;
            int index = -1;
            MyFile file = (MyFile) data.getSerializableExtra("DATA");
            int i = 0;
            // Entries are matched by id. An edited drawing replaces its entry in place, while a
            // new one finds no match, leaves index at -1 and is inserted at the top (index 0).
            for (MyFile existing : files) {
                if (existing.getId() == file.getId()) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index >= 0) {
                files.set(index, file);
            } else {
                files.add(0, file);
            }
            changed = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if(changed){
            FileUtils.clear(this, data.getUid(), files);

            MyPrDialog dialog = new MyPrDialog(this);
            dialog.show();
            // DispatchRunnable kind 0 writes the note and then finishes the screen on the UI
            // thread, so this path returns without calling super.
            AsyncTask.execute(new DispatchRunnable(this, dialog, 0));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityMyFilesBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        data = (Note) getIntent().getSerializableExtra("DATA");
        // With no note there is nothing to show, so the screen closes at once.
        if (data == null) {
            finish();
            return;
        }

        files = data.getFiles();
        if(files == null){
            // A fresh list is not attached to the note until DispatchRunnable calls setFiles on
            // save.
            files = new ArrayList<>();
        }

        if(files.isEmpty()){
            b.emptyPan.setVisibility(View.VISIBLE);
        }

        // DispatchClickListener kind 0 routes the back button to onBackPressed, so the save path
        // runs from there too.
        b.back.setOnClickListener(new DispatchClickListener(this, 0));


        adapter = new FileListAdapter();
        adapter.context = this;
        adapter.data = files;
        b.rv.setAdapter(adapter);
        b.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.selectListener = new FileClickListener(this);
        // FileDragCallback supplies up/down long-press dragging for the list.
        ItemTouchHelper helper = new ItemTouchHelper(new FileDragCallback(this));
        helper.attachToRecyclerView(b.rv);
    }

    /** The file list's listener; owner of the file menu actions (TagsMultiListener, DeleteConfirmListener). */
    public static class FileClickListener extends FileSelectListener {
        public FileClickListener(MyFilesActivity activity) {
            super(activity);
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback so that audio does not outlive the screen.
        if (player != null) {
            player.stopMediaPlayer();
        }
        super.onDestroy();
    }
}
