package com.calldorado.util;

import android.content.Intent;
import android.telephony.TelephonyManager;

/** Stand-in for the caller SDK's phone-number helpers. */
public class TelephonyUtil {

    /** The broadcast's EXTRA_STATE as a TelephonyManager CALL_STATE; anything else is idle. */
    public static int getPhoneState(Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) return TelephonyManager.CALL_STATE_RINGING;
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) return TelephonyManager.CALL_STATE_OFFHOOK;
        return TelephonyManager.CALL_STATE_IDLE;
    }

    /** Keeps a leading "+" and the digits. */
    public static String normalizePhone(String number) {
        if (number == null) return "";
        String digits = number.replaceAll("[^0-9]", "");
        return number.trim().startsWith("+") ? "+" + digits : digits;
    }

    /** Drops the caller-id hiding prefixes #31# and *31#. */
    public static String trimHiddenNumber(String number) {
        return number.replaceFirst("^[#*]31#", "");
    }

    public static boolean isValidPhoneNumber(String number) {
        return number != null && number.matches("\\+?[0-9 ()\\-]*[0-9][0-9 ()\\-]*") && normalizePhone(number).replace("+", "").length() >= 3;
    }

    public static boolean isEmergenzyNumber(String emergencyNumbers, String number) {
        if (emergencyNumbers == null || number == null) return false;
        String n = normalizePhone(number);
        for (String e : emergencyNumbers.split(",")) {
            if (!e.trim().isEmpty() && e.trim().equals(n)) return true;
        }
        return false;
    }
}
