/*
 * Drives the app through AppRun step strings to set a note reminder, first from the note's
 * long-press menu and then from the reminders calendar tab. Each test then checks the stored
 * reminder, the alarm held by the shadow AlarmManager, and what the home screen, editor and
 * calendar show. Expected times are built from the test's own clock, so the assertions hold on
 * whatever day the tests run. Notes are put in the database before start through Screens.store,
 * and the assertions read the inherited stored() list.
 */
package com.landelio.noty.notepad.views.activities.editor;

import static com.landelio.noty.notepad.views.activities.screens.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.activities.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

/** Issue 11: setting a reminder, its alarm and notification, and the reminders tab, as the start command does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderJobsTest extends EditorTestBase {

    /**
     * Takes the local calendar now, moves it daysFromToday days and zeroes everything below the
     * hour, so the result compares exactly with stored millisecond values. add rolls the month and
     * year over, so the 31st plus 1 gives the 1st of the next month.
     */
    private static long nineAm(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Reminder is not set on the first try: the first pick only opens the exact-alarm settings,
     * and the note menu has to be opened again.
     */
    @Test
    public void reminderFromTheNoteMenuFiresAndItsNotificationOpensTheNote() throws Exception {
        // the first Reminder asks for exact alarms in the system settings and closes; the second sets it
        AppRun app = AppRun.start("btn,positive_btn,newNote2,Note,title=Dentist,noteEditor=at 9,back,"
                + "long:Dentist,reminder,long:Dentist,reminder,s1,save");
        // The s1 quick pick is expected to give tomorrow at 9:00, both on the stored note and on
        // the next alarm in the shadow AlarmManager.
        assertEquals(nineAm(1), stored().get(0).getReminder());
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        assertEquals(nineAm(1), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

        // After the alarm and home steps the note's text must be findable, and tapping the title
        // must open the editor with that note's body.
        app.steps("alarm,home");
        assertNotNull(app.find("at 9"));
        app.steps("Dentist");
        assertTrue(app.screen() instanceof EditorActivity);
        assertEquals("at 9", ((TextView) app.find("noteEditor")).getText().toString());
    }

    @Test
    public void quickPickCountsFromTodayWhateverDateWasShown_noonShowsAsTwelve() throws Exception {
        // The existing reminder is 45 days ahead at 12:30. If quick picks counted from the shown
        // date, s2 would land near that date and not at nineAm(2). Seconds are left unset because
        // only the time label and the new pick are checked.
        Calendar far = Calendar.getInstance();
        far.add(Calendar.DAY_OF_MONTH, 45);
        far.set(Calendar.HOUR_OF_DAY, 12);
        far.set(Calendar.MINUTE, 30);
        store("Trip", "x", n -> {
            n.setReminder(far.getTimeInMillis());
            n.setReminderConfigured(true);
        });
        AppRun app = AppRun.start("btn,positive_btn,long:Trip,reminder,long:Trip,reminder");
        // 12:30 in the afternoon must read as "12:30 PM", not "0:30 PM".
        assertEquals("12:30 PM", ((TextView) app.find("time")).getText().toString());
        app.steps("s2,save");
        assertEquals(nineAm(2), stored().get(0).getReminder());
    }

    @Test
    public void calendarTabMarksTheReminderDayListsItAndAddsForThatDay() throws Exception {
        Calendar day = Calendar.getInstance();
        // Picks the 1st of the current month, or the 2nd when today is the 1st, so the reminder
        // day is never today and the calendar selection has to move to it.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        store("Dentist", "x", n -> n.setReminder(day.getTimeInMillis()));
        // The last step taps the day number as shown in the month grid.
        AppRun app = AppRun.start("btn,positive_btn,nav_reminder," + day.get(Calendar.DAY_OF_MONTH));
        assertNotNull(app.find("Dentist"));
        // A non-zero scheme colour on the selected day is what marks it as having a reminder.
        assertNotEquals(0, ((CalendarView) app.find("calendarView")).getSelectedCalendar().getSchemeColor());

        app.steps("add,Note,title=Call back,back");
        // get() throws NoSuchElementException when no note titled "Call back" was stored, which
        // fails the test.
        Note added = stored().stream().filter(n -> "Call back".equals(n.getTitle())).findFirst().get();
        Calendar addedDay = Calendar.getInstance();
        addedDay.setTimeInMillis(added.getReminder());
        // Comparing DAY_OF_YEAR alone is enough, because day stays in the current month and year.
        assertEquals(day.get(Calendar.DAY_OF_YEAR), addedDay.get(Calendar.DAY_OF_YEAR));
    }
}
