/*
 * Receives reminder broadcasts carrying a note id in the "ID" extra and, on a new thread, turns
 * that note into a high-priority notification on "reminder_channel". A missing or zero id is
 * ignored. The id, cast to int, is both the notification id and the PendingIntent request code.
 * Each note therefore has its own notification and tap intent, and a repeated reminder for one
 * note replaces the earlier one.
 */
package com.landelio.noty.notepad.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

public class ReminderBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long id = intent.getLongExtra("ID",0);
        if(id == 0){
            return;
        }
        // The database read and the posting happen off the receiver's main thread; onReceive
        // returns without waiting for them.
        Thread t = new Thread(() -> showReminder(id, context, notificationManager));
        t.start();
    }

    /**
     * Posts the reminder of note id on "reminder_channel": its title and text (or checklist
     * items), opening the note in its editor when tapped. Nothing is posted for a note that is
     * gone, in the trash or whose reminder is cleared or marked done.
     */
    public static void showReminder(long id, Context context, NotificationManager notificationManager) {
        Note note = MyApplication.database.noteDao().getNoteById(id);
        if (note == null || note.getDeletedAt() != 0 || note.getReminder() == 0 || note.isDoneReminder()) {
            return;
        }
        String text;
        if (note.getType() == Note.NoteType.TODO) {
            StringBuilder sb = new StringBuilder();
            if (note.getToDoList() != null) {
                for (ToDo toDo : note.getToDoList()) {
                    if (sb.length() > 0) sb.append("\n");
                    // Example: items "milk" (checked) and "eggs" (unchecked) give "✓ milk\n•
                    // eggs"; a null list gives empty text.
                    sb.append(toDo.isChecked() ? "\u2713 " : "\u2022 ").append(toDo.getValue());
                }
            }
            text = sb.toString();
        } else {
            text = note.getContent();
        }
        Intent open = new Intent(context,
                note.getType() == Note.NoteType.TODO ? TodoListActivity.class : EditorActivity.class);
        open.putExtra("ID", id);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP removes
        // activities above an existing instance of the target.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) id, open, MyIntents.getImmutableFlags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "reminder_channel")
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(note.getTitle())
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The cast keeps the low 32 bits of the id, so note 7 posts notification 7.
        notificationManager.notify((int) id, builder.build());
    }
}
