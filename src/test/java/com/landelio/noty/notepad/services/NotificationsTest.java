package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

/** The reminder alarm's notification and the tools notification, on the channels the app creates. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Intent started(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void firedReminderPostsTheNoteThatOpensIt() throws Exception {
        Note note = new Note("Dentist", "at 10", Note.NoteType.NOTE);
        note.setReminder(System.currentTimeMillis());
        long id = Executors.newSingleThreadExecutor().submit(() -> MyApplication.database.noteDao().insert(note)).get();

        new ReminderBroadcastReceiver().onReceive(app, new Intent(app, ReminderBroadcastReceiver.class).putExtra("ID", id));
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(manager).getNotification((int) id) == null && System.currentTimeMillis() < end) Thread.sleep(50);
        Notification n = shadowOf(manager).getNotification((int) id);
        assertNotNull(n);
        assertEquals("reminder_channel", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("reminder_channel"));
        assertEquals("Dentist", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("at 10", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(EditorActivity.class.getName(), started(n).getComponent().getClassName());
        assertEquals(id, started(n).getLongExtra("ID", 0));
    }

    @Test
    public void toolsNotificationOpensNoteChecklistAndReminders() {
        CustomNotificationService.show(app);
        assertEquals(0, shadowOf(manager).size());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CustomNotificationService.show(app);
        Notification n = shadowOf(manager).getNotification(123);
        assertEquals("tools_channel", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("tools_channel"));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(n.contentView);
        // The three buttons' targets, as RemoteViews holds them.
        String[] targets = {EditorActivity.class.getName(), TodoListActivity.class.getName(), MainActivity.class.getName()};
        android.widget.FrameLayout parent = new android.widget.FrameLayout(app);
        android.view.View v = n.contentView.apply(app, parent);
        int[] ids = {com.landelio.noty.notepad.R.id.notification_add_note, com.landelio.noty.notepad.R.id.notification_add_todo,
                com.landelio.noty.notepad.R.id.notification_fullview};
        for (int i = 0; i < 3; i++) {
            v.findViewById(ids[i]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(targets[i], next.getComponent().getClassName());
            if (i == 2) assertEquals("ReminderFragment", next.getStringExtra("FRAG"));
        }
    }
}
