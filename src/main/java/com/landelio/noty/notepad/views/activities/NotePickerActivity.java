/*
 * Lists notes in a staggered grid so the user can pick one, either to bind an existing home-screen
 * widget or to pin a new one. onCreate reads the widget id, wires the back button to onBackPressed
 * through DispatchClickListener kind 3, and shows a progress panel while notes load on a
 * background thread. The loaded notes are then handed to TagsRunnable kind 3 on the UI thread.
 * Taps go to NoteSelectListener.
 */
package com.landelio.noty.notepad.views.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.NoteAdapter;
import com.landelio.noty.notepad.databinding.ActivityNotePickerBinding;
import com.landelio.noty.notepad.models.Note;

import java.util.ArrayList;

public class NotePickerActivity extends AppCompatActivity {
    public NoteAdapter adapter;
    public ActivityNotePickerBinding b;
    public ArrayList<Note> noteList;
    public int widgetId;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.b = ActivityNotePickerBinding.inflate(getLayoutInflater());
        setContentView(this.b.getRoot());
        // A value of 0, the default when the extra is absent, means there is no widget to
        // configure. NoteSelectListener relies on this to choose between binding and pinning.
        this.widgetId = getIntent().getIntExtra("appWidgetId", 0);
        this.b.back.setOnClickListener(new DispatchClickListener(this, 3));
        // The list starts empty. Its rows come from the background load at the end of onCreate.
        this.noteList = new ArrayList<>();
        this.adapter = new NoteAdapter(this, this.noteList);
        // The column count comes from a resource, so it can differ by screen configuration.
        int span = getResources().getInteger(R.integer.grid_span);
        this.b.rv.setLayoutManager(new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL));
        this.b.rv.setAdapter(this.adapter);
        this.adapter.selectListener = new NoteSelectListener(this);
        this.b.progressPan.setVisibility(View.VISIBLE);
        // The live notes (getForWidget) load off the main thread; TagsRunnable kind 3 fills noteList.
        AsyncTask.execute(() -> runOnUiThread(new TagsRunnable(3, this, MyApplication.database.noteDao().getForWidget())));
    }
}
