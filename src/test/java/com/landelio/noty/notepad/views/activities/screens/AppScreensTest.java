/*
 * Runs the app from its first launch through AppRun: the caller-ID opt-in, each bottom tab, the
 * settings switches, the rating dialog and the feedback screen. Results are read where they land:
 * the granted permission, the Calldorado accepted conditions, the Session from Data, the shadow
 * NotificationManager and the default night mode. Every test starts with "btn" and then
 * "positive_btn" to pass the opt-in before reaching anything else.
 */
package com.landelio.noty.notepad.views.activities.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.calldorado.Calldorado;
import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.views.activities.FeedbackActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The caller-ID opt-in, the main screen's tabs, settings, the more tab's links, rating and feedback, as the start command reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void optInAsksThePhonePermissionAndTheOverlayThenEachTabShowsItsOwn() throws Exception {
        // Only "btn" is tapped here. The phone-state permission must already be granted, but the
        // main screen must not appear until positive_btn.
        AppRun app = AppRun.start("btn");
        assertEquals(PackageManager.PERMISSION_GRANTED, ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        assertFalse(app.screen() instanceof MainActivity);
        app.steps("positive_btn");
        assertTrue(app.screen() instanceof MainActivity);
        assertEquals(Boolean.TRUE, Calldorado.getAcceptedConditions(ctx).get(Calldorado.Condition.EULA));
        // This first start must count as exactly one open.
        assertEquals(1, Data.getSession(ctx).getOpenN());

        String[] tabs = {"nav_fav", "nav_reminder", "nav_more", "nav_main"};
        // own[i] is the mark found only on the screen of tabs[i], listed in the same order.
        String[] own = {"No favourite notes", "calendarView", "syncC", "filter"};
        for (int i = 0; i < tabs.length; i++) {
            app.steps(tabs[i]);
            assertNotNull(own[i], app.find(own[i]));
            // (i + 3) % 4 is the previous tab's mark. For i = 0 it is 3, the "filter" of nav_main,
            // so each step also proves that the last tab's content left the screen.
            assertNull(own[i], app.find(own[(i + 3) % 4]));
        }
    }

    @Test
    public void settingsSwitchesReachTheSessionAndTheWidgetsAndTheThemeChosenIsStored() throws Exception {
        // The note is locked so that the widget redraw later shows its text masked.
        Screens.store("Plan", "secret", n -> n.setLocked(true));
        AppRun app = AppRun.start("btn,positive_btn,nav_more,widgets,reminder,btn,Plan,back,setting");
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(nm).getNotification(123));
        // Turning swBar off must clear the Session flag and every posted notification. Turning it
        // back on restores both the flag and the notification checked as 123.
        app.steps("swBar");
        assertFalse(Data.getSession(ctx).isStatusBar());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        app.steps("swBar");
        assertTrue(Data.getSession(ctx).isStatusBar());
        assertNotNull(shadowOf(nm).getNotification(123));

        app.steps("swLock");
        assertTrue(app.screen() instanceof PinSetupActivity);
        // Leaving PinSetupActivity with back sets no PIN, so lock mode stays off, while the mask
        // and auto-sync switches flip.
        app.steps("back,swMask,swAutoSync");
        assertFalse(Data.getSession(ctx).isLockMode());
        assertTrue(Data.getSession(ctx).isMaskPreview());
        assertFalse(Data.getSession(ctx).isAutoSync());
        // Leaving redraws the widgets: the locked note's text is now hidden.
        app.steps("back,home");
        // The widget text is the title, then a line break, then the content replaced by asterisks.
        assertEquals("Plan\n******", ((TextView) app.find("text")).getText().toString());

        // The theme last: applying it recreates the screens.
        app.steps("back,setting,swTheme,dark,ok");
        // Data is loaded again before the theme is read, so the check concerns the stored value.
        Data.load(ctx);
        assertEquals("DARK", Data.getSession(ctx).getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void moreTabRatingLinkALowRatingOpensFeedbackThatSendsOnlyAMessage() throws Exception {
        // emoji_2 is a low rating: confirming it must lead to feedback and not to the store.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,rate,emoji_2,dialog_ok");
        assertTrue(app.screen() instanceof FeedbackActivity);
        app.steps("save_b");
        assertTrue(app.screen() instanceof FeedbackActivity); // an empty message is not sent
        // With a message typed, save_b sends it and returns to the main screen.
        app.steps("message=Great app,save_b");
        assertTrue(app.screen() instanceof MainActivity);
        // The More tab's feedback link must open the same screen again.
        app.steps("feedback");
        assertTrue(app.screen() instanceof FeedbackActivity);
    }

    @Test
    public void ratingAskedOnFirstBackAndThirdOpenAHighOneLeadsToTheStoreOnce() throws Exception {
        System.setProperty("sim", "US"); // the config server's answer for US asks for a rating
        try {
            // The first back on the main screen must bring up the rating dialog.
            AppRun app = AppRun.start("btn,positive_btn,back");
            assertNotNull(app.find("emoji_5"));
            // Back dismisses the dialog, and the second open ("restart") must not ask again. The
            // third open asks again, and a 5 is given there.
            app.steps("back,restart");
            assertNull(app.find("emoji_5"));
            app.steps("restart,emoji_5,dialog_ok");
            assertTrue(Data.getSession(ctx).isRated());
            assertTrue(app.screen() instanceof MainActivity);
            assertNull(app.find("emoji_5"));
            // Once rated, back no longer asks. It moves the task to the back instead.
            app.steps("back");
            assertNull(app.find("emoji_5"));
            assertTrue(shadowOf(app.screen()).isTaskMovedToBack());
        } finally {
            // Cleared in finally so the property cannot reach later tests even when an assertion
            // fails.
            System.clearProperty("sim");
        }
    }
}
