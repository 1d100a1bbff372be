package com.landelio.noty.notepad.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Clock style and reminder labels.
 */
public class MDate {

    /**
     * True when the short time form of the default locale shows AM/PM. On Android that form also
     * follows the device's 12/24-hour setting, so no Context is needed.
     */
    public static boolean is12HourFormat() {
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        if (format instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) format).toPattern().replaceAll("'[^']*'", "");
            return pattern.indexOf('a') >= 0 || pattern.indexOf('h') >= 0 || pattern.indexOf('K') >= 0;
        }
        return false;
    }

    /**
     * Reminder label: day, month and time, e.g. "05 Mar, 12:30 PM" or "05 Mar, 12:30".
     */
    public static String formatTimestamp(long time) {
        String pattern = is12HourFormat() ? "dd MMM, h:mm a" : "dd MMM, HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }
}
