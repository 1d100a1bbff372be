/*
 * Routes a home-screen widget tap: with a valid widget ID from the "ID" extra it looks up the note
 * ID mapped to that widget, loads the note on a background task and opens its editor. An unmapped
 * widget, a null mapping or a missing note opens NotePickerActivity with the widget ID instead.
 * Each valid-ID path then finishes this screen with animations suppressed.
 */
package com.landelio.noty.notepad.views.activities;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.DataUtils;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.MyIntents;

import java.util.Map;

public class PreloadNoteActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placeholder layout shown while the lookup runs.
        setContentView(R.layout.widget_preload);

        // Read the widget ID
        int widgetId = getIntent().getIntExtra("ID", AppWidgetManager.INVALID_APPWIDGET_ID);

        // If invalid, ends the activity
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // Keys are widget IDs, values note IDs.
        Map<Integer, Long> widgetNotes = DataUtils.getWidgetData(this);

        // Check if widget ID is already registered, if so, redirect to the appropriate activity.
        boolean found = widgetNotes.containsKey(widgetId);
        if (found) {
            Long value = widgetNotes.get(widgetId);
            if (value != null) {
                long noteId = value;
                // The query runs on AsyncTask's background executor; the result is handled inside
                // runOnUiThread so the activity calls below run on the main thread.
                AsyncTask.execute(() -> { Note note = MyApplication.database.noteDao().getNoteById(noteId); runOnUiThread(() -> {
                    if (note != null) {
                        // Opens the text or checklist editor for the note.
                        MyIntents.openNote(PreloadNoteActivity.this, note, false);
                        // This hides the hop through this screen.
                        overridePendingTransition(0, 0);
                    } else {
                        // No note has the stored ID, so the picker receives the widget ID under
                        // the "appWidgetId" key to choose another note.
                        Intent intent = new Intent(PreloadNoteActivity.this, NotePickerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("appWidgetId", widgetId);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                    // Finishing after starting the next screen keeps this one out of the back
                    // stack.
                    finish();
                });});
            } else {
                // A key mapped to null gets the same picker as an unmapped widget.
                Intent intent = new Intent(PreloadNoteActivity.this, NotePickerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("appWidgetId", widgetId);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent = new Intent(PreloadNoteActivity.this, NotePickerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("appWidgetId", widgetId);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
