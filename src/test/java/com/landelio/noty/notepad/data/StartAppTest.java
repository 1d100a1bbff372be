package com.landelio.noty.notepad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calldorado.Calldorado;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.StartAppActivity;
import com.landelio.noty.notepad.views.activities.CDOOptInActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.dialogs.RequPermDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Executors;

import localserver.LocalServers;

/** Issue 5: the start (splash, default tags, opt-in or main screen, app-open ad). */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int tagCount() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> MyApplication.database.tagsDao().getTags().size()).get();
    }

    /** Runs the main looper (posted work, no clock change) until the splash starts a screen. */
    private String nextScreen() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next.getComponent().getClassName();
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void firstLaunchStoresDefaultTagsOnceAndOpensOptIn() throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("");
        shadowOf(tm).setNetworkCountryIso("");
        for (int launch = 0; launch < 2; launch++) {
            Robolectric.buildActivity(StartAppActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(CDOOptInActivity.class.getName(), nextScreen());
            for (int i = 0; i < 100 && tagCount() < 3; i++) Thread.sleep(25);
            Thread.sleep(300);
            assertEquals(3, tagCount());
        }
    }

    @Test
    public void firstLaunchWithACountrySavesTheRemoteConfig() throws Exception {
        LocalServers.start(app, Files.createTempDirectory("drive").toFile());
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso("us");
        Robolectric.buildActivity(StartAppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(CDOOptInActivity.class.getName(), nextScreen());
        assertTrue(Data.getSession(app).isMustRate());
    }

    @Test
    public void laterLaunchShowsTheAppOpenAdThenTheMainScreen() throws Exception {
        Data.getSession(app).setOpenN(1);
        Calldorado.acceptConditions(app, Collections.singletonMap(Calldorado.Condition.EULA, true));
        Robolectric.buildActivity(StartAppActivity.class).setup();
        // No clock change: the closed ad, not the 8 s timer, goes on to the main screen.
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(2, Data.getSession(app).getOpenN());
    }

    @Test
    public void laterLaunchWithoutAcceptedTermsGoesBackToOptIn() throws Exception {
        Data.getSession(app).setOpenN(1);
        Data.getSession(app).setPremium(true);
        Robolectric.buildActivity(StartAppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(CDOOptInActivity.class.getName(), nextScreen());
        assertEquals(1, Data.getSession(app).getOpenN());
    }

    @Test
    public void optInLinksOpenAndRepeatedDenialsShowThePermissionInfo() {
        CDOOptInActivity a = Robolectric.buildActivity(CDOOptInActivity.class).setup().get();
        TextView text = a.findViewById(R.id.privacyText);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(text);
            assertEquals("https", shadowOf(a).getNextStartedActivity().getData().getScheme());
        }
        // Each denial asks again at once; after four the info dialog shows instead.
        a.findViewById(R.id.btn).performClick();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        for (int i = 0; i < 4; i++) a.onRequestPermissionsResult(a.getPermissionRequestCode(), phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof RequPermDialog);
        assertFalse(a.isFinishing());
    }
}
