package com.landelio.noty.notepad.services;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

public class CustomNotificationService {

    public static void show(Context context){
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_custom_notification);
        Intent addNote = new Intent(context, EditorActivity.class);
        Intent addToDo = new Intent(context, TodoListActivity.class);
        Intent openApp = new Intent(context, MainActivity.class);
        // A target already on top receives the intent instead of a new instance.
        addNote.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        addToDo.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openApp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openApp.putExtra("FRAG","ReminderFragment");

        // All three use request code 0 yet remain separate PendingIntents, since their intents
        // target different activity classes.
        PendingIntent pendingIntentAddNote =
                PendingIntent.getActivity(context, 0, addNote, MyIntents.getImmutableFlags());
        PendingIntent pendingIntentAddToDo =
                PendingIntent.getActivity(context, 0, addToDo, MyIntents.getImmutableFlags());
        PendingIntent pendingIntentOpenApp =
                PendingIntent.getActivity(context, 0, openApp, MyIntents.getImmutableFlags());

        contentView.setOnClickPendingIntent(R.id.notification_add_note, pendingIntentAddNote);
        contentView.setOnClickPendingIntent(R.id.notification_add_todo, pendingIntentAddToDo);
        contentView.setOnClickPendingIntent(R.id.notification_fullview, pendingIntentOpenApp);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "tools_channel");
        mBuilder.setSmallIcon(R.drawable.ic_stat_name);
        mBuilder.setContent(contentView);
        // Ongoing and not auto-cancelled, so tapping a region leaves the notification in place.
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        // Without the notification permission the method returns quietly: nothing is posted and
        // the caller is not told.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        managerCompat.notify(123, mBuilder.build());
    }
}
