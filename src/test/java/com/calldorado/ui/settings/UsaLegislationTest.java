/*
 * Tests of the state privacy notice flow reached from settings through the pps step. Each test
 * sets the JVM default time zone to a US zone before AppRun starts the app, and tearDown restores
 * the zone captured when the test instance was built. The tests check three things: the California
 * notice and the opt-out its switch stores, the New Hampshire notice text, and that the state list
 * still shows after the activity is recreated.
 */
package com.calldorado.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.landelio.noty.notepad.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UsaLegislationTest {
    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before each test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void confirmedStateOpensItsNoticeWhoseSwitchStoresTheOptOut() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        AppRun app = AppRun.start("btn,positive_btn,nav_more,setting,pps,California,state_accept_btn");
        assertTrue(app.screen() instanceof StateLegislationActivity);
        assertNotNull(app.find("body_title"));

        // If checkbox_toggle is not clickable itself, AppRun taps its nearest clickable parent.
        app.steps("checkbox_toggle");
        CalldoradoApplication sdk = CalldoradoApplication.getInstance(app.screen());
        assertTrue(sdk.configs.permissionsConfig().isOptedOut());
        assertEquals(new Calldorado.USALegislationDialogResult(true, true, false, false), sdk.usaLegislationResult);
    }

    @Test
    public void newHampshiresNoticeCitesItsOwnAct() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        AppRun app = AppRun.start("btn,positive_btn,nav_more,setting,pps,New Hampshire,state_accept_btn");
        String notice = ((TextView) app.find("body_content")).getText().toString();
        // The notice text is passed as the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(notice, notice.contains("(as defined by the SB 225)"));
    }

    @Test
    public void theOpenSheetKeepsItsStateListWhenTheScreenIsRecreated() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        AppRun app = AppRun.start("btn,positive_btn,nav_more,setting,pps");
        // recreate() destroys the activity and builds it again. Idling the main looper then lets
        // the new instance finish laying out.
        app.screen().recreate(); // the device rotates
        shadowOf(Looper.getMainLooper()).idle();
        // find falls back to matching shown text ignoring case, so the state's name locates its
        // row.
        assertNotNull(app.find("California"));
    }
}
