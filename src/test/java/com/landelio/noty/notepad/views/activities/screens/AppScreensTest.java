package com.landelio.noty.notepad.views.activities.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.calldorado.Calldorado;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Const;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.provider.TextListWidget;
import com.landelio.noty.notepad.views.activities.CDOOptInActivity;
import com.landelio.noty.notepad.views.activities.FeedbackActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;
import com.landelio.noty.notepad.views.activities.SettingsActivity;
import com.landelio.noty.notepad.views.activities.TagsActivity;
import com.landelio.noty.notepad.views.activities.TrashActivity;
import com.landelio.noty.notepad.views.activities.WidgetsActivity;
import com.landelio.noty.notepad.views.dialogs.RatingDialog;
import com.landelio.noty.notepad.views.dialogs.RequOverlayPermDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.function.Supplier;

/** Issues 5, 12 and 14: the main screen's tabs, settings, more tab, rating, feedback and the caller-ID opt-in. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    @Test
    public void eachTabShowsItsFragmentAndKeepsTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.nav_fav, R.id.nav_reminder, R.id.nav_more, R.id.nav_main};
        String[] tags = {"FavFragment", "ReminderFragment", "MoreFragment", "MainFragment"};
        for (int i = 0; i < items.length; i++) {
            main.b.navigation.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], shown != null && shown.isVisible());
            assertEquals(shown, main.getSupportFragmentManager().getPrimaryNavigationFragment());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FavFragment").isHidden());
    }

    @Test
    public void settingsSwitchesReachTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Note locked = new Note("Plan", "secret", Note.NoteType.NOTE);
        locked.setLocked(true);
        Const.tempWidget = Screens.bg(() -> MyApplication.database.noteDao().insert(locked));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(TextListWidget.class, R.layout.layout_text_list);
        Supplier<String> shown = () -> ((TextView) widgets.getViewFor(widget).findViewById(R.id.text)).getText().toString();
        Screens.await(() -> shown.get().equals("Plan\nsecret"));
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        NotificationManager nm = a.getSystemService(NotificationManager.class);

        a.b.swBar.setChecked(false);
        assertFalse(Data.getSession(app).isStatusBar());
        a.b.swBar.setChecked(true);
        assertTrue(Data.getSession(app).isStatusBar());
        assertNotNull(shadowOf(nm).getNotification(123));
        a.b.swBar.setChecked(false);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        a.b.swLock.setChecked(true);
        assertFalse(a.b.swLock.isChecked());
        assertFalse(Data.getSession(app).isLockMode());
        assertEquals(PinSetupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.b.swMask.setChecked(true);
        assertTrue(Data.getSession(app).isMaskPreview());
        a.b.swAutoSync.setChecked(!a.b.swAutoSync.isChecked());
        assertEquals(a.b.swAutoSync.isChecked(), Data.getSession(app).isAutoSync());

        // Leaving redraws the widgets: the locked note's text is now hidden.
        a.onBackPressed();
        Screens.await(() -> shown.get().equals("Plan\n******"));

        // The theme last: the activities that applying it recreates (other tests' too) are not run here.
        a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        a.b.swTheme.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        try {
            for (int i = 0; i < 20 && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES; i++)
                shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void moreTabLinksOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.b.navigation.setSelectedItemId(R.id.nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View more = main.getSupportFragmentManager().findFragmentByTag("MoreFragment").requireView();
        int[] links = {R.id.tag, R.id.trash, R.id.widgets, R.id.setting, R.id.feedback};
        Class<?>[] screens = {TagsActivity.class, TrashActivity.class, WidgetsActivity.class, SettingsActivity.class, FeedbackActivity.class};
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < links.length; i++) {
            more.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        more.findViewById(R.id.rate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void ratingOnThirdOpenOrFirstBackLeadsToStoreOrFeedbackOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Data.getSession(app).setMustRate(true);
        Data.getSession(app).setOpenN(3);
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        RatingDialog asked = (RatingDialog) ShadowDialog.getLatestDialog();
        asked.e5.performClick();
        asked.okBtn.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(third).getNextStartedActivity().getDataString());
        assertTrue(Data.getSession(app).isRated());
        third.onBackPressed();
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(third).isTaskMovedToBack());

        Data.getSession(app).setRated(false);
        Data.getSession(app).setOpenN(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(asked, ShadowDialog.getLatestDialog());
        main.onBackPressed();
        RatingDialog back = (RatingDialog) ShadowDialog.getLatestDialog();
        back.e2.performClick();
        back.okBtn.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Data.getSession(app).isRated());
    }

    @Test
    public void feedbackSendsOnlyANonEmptyMessageAsMail() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.findViewById(R.id.save_b).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.message)).setText("Great app");
        a.findViewById(R.id.save_b).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Great app\n\n[DEBUG INFO]"));
        assertEquals("mailto:", send.getSelector().getDataString());
        assertTrue(a.isFinishing());
    }

    /** The device allows full-screen intents (Robolectric's NotificationManager has no answer of its own). */
    @Implements(NotificationManager.class)
    public static class FullScreenIntentAllowed extends ShadowNotificationManager {
        @Implementation
        protected boolean canUseFullScreenIntent() {
            return true;
        }
    }

    @Test
    @Config(shadows = FullScreenIntentAllowed.class)
    public void optInNeedsThePhonePermissionAndTheOverlayThenOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        CDOOptInActivity a = Robolectric.buildActivity(CDOOptInActivity.class).setup().get();

        a.findViewById(R.id.btn).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(false);
        a.findViewById(R.id.btn).performClick();
        RequOverlayPermDialog dialog = (RequOverlayPermDialog) ShadowDialog.getLatestDialog();
        dialog.positiveBtn.performClick();
        a.permissionManager.shouldContinueThread = false;
        Intent walk = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, walk.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        a.findViewById(R.id.btn).performClick();
        assertEquals(Boolean.TRUE, Calldorado.getAcceptedConditions(app).get(Calldorado.Condition.EULA));
        assertEquals(1, Data.getSession(app).getOpenN());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
