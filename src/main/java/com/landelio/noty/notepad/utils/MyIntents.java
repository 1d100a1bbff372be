package com.landelio.noty.notepad.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

/**
 * Intent flags and note-opening intents shared by widgets, notifications and screens.
 */
public class MyIntents {

    /**
     * PendingIntent flags: immutable, with the extras of a newer intent replacing the old ones.
     */
    public static int getImmutableFlags() {
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Opens the note in the editor of its type (text or checklist), passing it as "DATA". With
     * animate false the switch shows no transition, as for the widget hop.
     */
    public static void openNote(Activity activity, Note note, boolean animate) {
        Intent intent = new Intent(activity,
                note.getType() == Note.NoteType.TODO ? TodoListActivity.class : EditorActivity.class);
        intent.putExtra("DATA", note);
        if (!animate) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        activity.startActivity(intent);
        if (!animate) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
