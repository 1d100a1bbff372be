package com.landelio.noty.notepad.views.activities.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.services.ReminderBroadcastReceiver;
import com.landelio.noty.notepad.utils.MDate;
import com.landelio.noty.notepad.views.activities.ReminderActivity;
import com.landelio.noty.notepad.views.dialogs.NewNoteSheet;
import com.landelio.noty.notepad.views.fragment.ReminderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Issue 11: setting a reminder, its alarm and notification, and the time rules it shows. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest extends EditorTestBase {

    @Before
    public void allowExactAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private static ReminderActivity open(Note note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderActivity.class).putExtra("DATA", note);
        return Robolectric.buildActivity(ReminderActivity.class, intent).setup().get();
    }

    @Test
    public void reminderOnANewNoteStoresItAndItsAlarmPostsTheNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ReminderActivity r = open(textNote("Dentist", "at 9"));
        r.b.s1.performClick();
        r.b.save.performClick();
        waitFor(r::isFinishing);

        Note saved = (Note) shadowOf(r).getResultIntent().getSerializableExtra("DATA");
        assertNotEquals(0, saved.getId());
        assertEquals(saved.getId(), stored().get(0).getId());
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(saved.getReminder(), alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(saved.getId(), fired.getLongExtra("ID", 0));

        new ReminderBroadcastReceiver().onReceive(app, fired);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Dentist", n.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void quickPicksCountFromTodayWhateverDateWasShown() {
        ReminderActivity r = open(textNote("a", "b"));
        r.remindCal.add(Calendar.DAY_OF_MONTH, 45);
        r.b.s2.performClick();
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), r.remindCal.get(Calendar.DAY_OF_YEAR));
        assertEquals(expected.get(Calendar.YEAR), r.remindCal.get(Calendar.YEAR));
        assertEquals(9, r.remindCal.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void noonShowsAsTwelveInTwelveHourTime() {
        assertTrue(MDate.is12HourFormat());
        ReminderActivity r = open(textNote("a", "b"));
        r.remindCal.set(Calendar.HOUR_OF_DAY, 12);
        r.remindCal.set(Calendar.MINUTE, 30);
        r.displayDateTime();
        assertEquals("12:30 PM", r.b.time.getText().toString());
    }

    @Test
    public void calendarTabMarksEachReminderDayListsItAndAddsForThatDay() throws Exception {
        Calendar day = Calendar.getInstance();
        for (int d = 1; d <= 2; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            Note n = textNote("Day " + d, "x");
            n.setReminder(day.getTimeInMillis());
            store(n);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReminderFragment tab = new ReminderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.b.emptyPan.getVisibility() == View.VISIBLE || !tab.noteList.isEmpty());
        for (int d = 1; d <= 2; d++) {
            tab.b.calendarView.getDayView(d).performClick();
            assertNotEquals(0, tab.b.calendarView.getSelectedCalendar().getSchemeColor()); // marked
            assertEquals(1, tab.noteList.size());
            assertEquals("Day " + d, ((Note) tab.noteList.get(0)).getTitle());
        }
        tab.b.add.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NewNoteSheet sheet = (NewNoteSheet) tab.getChildFragmentManager().getFragments().get(0);
        day.setTimeInMillis(sheet.date);
        assertEquals(2, day.get(Calendar.DAY_OF_MONTH));
        tab.getView().findViewById(com.landelio.noty.notepad.R.id.frameStart).performClick();
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), tab.b.calendarView.getSelectedCalendar().getDay());
    }
}
