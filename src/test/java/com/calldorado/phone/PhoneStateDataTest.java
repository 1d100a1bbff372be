/*
 * Round trip of PhoneStateData through its text form. The fields are set, the data is turned into
 * a string, and fromString rebuilds it with an activity as the host. Every field must then come
 * back.
 */
package com.calldorado.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import com.calldorado.ui.aftercall.CallerIdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateDataTest {

    @Test
    public void toStringAndFromStringRoundTripTheCall() {
        PhoneStateData d = new PhoneStateData(RuntimeEnvironment.getApplication());
        d.setIncomingCall(true);
        d.setPhoneState(TelephonyManager.CALL_STATE_OFFHOOK);
        d.setPhoneNumber("+4512345678");
        d.setLastCallSuccessful(true);
        // The length is set as 65,000 and expected back as 65 at the check below.
        d.setCurrentCallLength(65_000);
        d.setTimeWhenCallWasInitiated(1234L);
        d.setTimeAtHangup(5678L);
        d.setFormattedNumber("+45 12 34 56 78");
        String text = d.toString();
        // Changing the number after toString shows the rebuilt copy takes its values from the
        // text, not from this object.
        d.setPhoneNumber("");

        // The activity is built but not taken through its lifecycle. It only serves as the host
        // passed to fromString.
        CallerIdActivity host = Robolectric.buildActivity(CallerIdActivity.class).get();
        PhoneStateData back = PhoneStateData.fromString(text, host);
        assertEquals("+4512345678", back.getPhoneNumber());
        assertEquals("+45 12 34 56 78", back.formattedNumber);
        assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, back.phoneState);
        assertEquals(65, back.currentCallLength);
        assertEquals(1234L, back.timeWhenCallWasInitiated);
        assertEquals(5678L, back.timeAtHangup);
        assertTrue(back.incomingCall && back.isLastCallSuccessful());
    }
}
