/*
 * Accepts the opt-in, goes to the home screen and taps the tools notification's actions by their
 * labels.
 */
package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tools notification that the app posts once notifications are allowed, tapped on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void toolsNotificationOpensANewChecklistAndTheReminders() throws Exception {
        // "New list" opens the checklist screen; "Reminders" opens the main screen with its
        // calendar.
        AppRun app = AppRun.start("btn,positive_btn,home,New list");
        assertTrue(app.screen() instanceof TodoListActivity);
        app.steps("back,home,Reminders");
        assertTrue(app.screen() instanceof MainActivity);
        assertNotNull(app.find("calendarView"));
    }
}
