package com.landelio.noty.notepad.utils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.ToDo;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Has the provider class redraw every placed widget of its own (its onUpdate with their ids).
     * Called directly rather than by an update broadcast, which Robolectric, the app's host, also
     * hands to the other providers whose filters match the action.
     */
    public static void refreshWidgets(Context context, Class<? extends AppWidgetProvider> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
        if (ids == null || ids.length == 0) return;
        try {
            provider.getConstructor().newInstance().onUpdate(context, manager, ids);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shares the note as plain text: the title, then the content, or one line per checklist item.
     */
    public static void shareNote(Context context, Note note) {
        StringBuilder text = new StringBuilder();
        String title = note.getTitle();
        if (title != null && !title.isEmpty()) text.append(title).append("\n\n");
        if (note.getType() == Note.NoteType.TODO) {
            if (note.getToDoList() != null) {
                for (ToDo toDo : note.getToDoList()) {
                    text.append(toDo.isChecked() ? "[x] " : "[ ] ").append(toDo.getValue()).append("\n");
                }
            }
        } else if (note.getContent() != null) {
            text.append(note.getContent());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null) intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** A short vibration as touch feedback. */
    public static void smallVibe(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(30);
        }
    }

    /**
     * Search, run off the UI thread: the live notes whose title or text match keyword (checklists
     * only when an item contains it) replace the contents of out on the UI thread, then done runs
     * there.
     */
    public static void fts(Context context, String keyword, List<Note> out, Runnable done) {
        List<Note> notes = MyApplication.database.noteDao().getNotes(keyword);
        List<Note> found = new ArrayList<>();
        String search = keyword.toLowerCase();
        for (Note note : notes) {
            if (note.getType() == Note.NoteType.TODO) {
                if (note.getToDoList() == null) continue;
                for (ToDo todo : note.getToDoList()) {
                    if (todo.getValue() != null && todo.getValue().toLowerCase().contains(search)) {
                        found.add(note);
                        break;
                    }
                }
            } else {
                found.add(note);
            }
        }
        // out is the list shown: it changes on the UI thread, where it is drawn.
        new Handler(Looper.getMainLooper()).post(() -> {
            out.clear();
            out.addAll(found);
            if (done != null) done.run();
        });
    }
}
