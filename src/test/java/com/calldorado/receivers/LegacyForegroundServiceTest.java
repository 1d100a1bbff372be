/*
 * Runs the whole app through an AppRun script. The script taps the opt-in buttons and then plays
 * an incoming call. The check is that the after-call screen is in front and the call was recorded
 * as incoming and successful.
 */
package com.calldorado.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calldorado.CalldoradoApplication;
import com.calldorado.phone.PhoneStateData;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.landelio.noty.notepad.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyForegroundServiceTest {

    /** A call rings, is answered and hangs up (the phone-state broadcasts a device sends), after the opt-in. */
    @Test
    public void incomingCallIsRecordedAndEndsInTheAfterCallScreen() throws Exception {
        AppRun app = AppRun.start("btn,positive_btn,call:+4512345678");
        assertTrue(app.screen() instanceof CallerIdActivity);

        PhoneStateData call = CalldoradoApplication.getInstance(app.screen()).getPhoneStateData();
        assertEquals("+4512345678", call.getPhoneNumber());
        // The call's string form is the failure message, so a failing run shows every recorded
        // field.
        assertTrue(call.toString(), call.incomingCall && call.isLastCallSuccessful());
    }
}
