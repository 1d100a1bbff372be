package com.landelio.noty.notepad.views.activities.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calldorado.Calldorado;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.views.activities.CDOOptInActivity;
import com.landelio.noty.notepad.views.activities.FeedbackActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;
import com.landelio.noty.notepad.views.activities.SettingsActivity;
import com.landelio.noty.notepad.views.dialogs.RequOverlayPermDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;

/** Issues 5, 12 and 14: the main screen's tabs, settings, feedback and the caller-ID opt-in. */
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
    public void settingsSwitchesReachTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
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
