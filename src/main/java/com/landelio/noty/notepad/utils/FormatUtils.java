package com.landelio.noty.notepad.utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text forms of dates, numbers and masked previews used by lists, widgets and the reminder screens.
 */
public class FormatUtils {

    /**
     * The time for a moment of today (12- or 24-hour as MDate says), else the day and month, with
     * the year added when it is not this year.
     */
    public static String toShortDate(long time) {
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        String pattern;
        if (cal.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "dd MMM yyyy";
        } else if (cal.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "dd MMM";
        } else {
            pattern = MDate.is12HourFormat() ? "h:mm a" : "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(cal.getTime());
    }

    /**
     * A mask of the given length that stands in for hidden text.
     */
    public static String mask(int length) {
        char[] mask = new char[Math.max(length, 0)];
        Arrays.fill(mask, '*');
        return new String(mask);
    }

    /**
     * Month 1-12 as its name: style 1 gives the short name ("Jan"), any other style the full one.
     */
    public static String numberToMonth(int month, int style) {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(Locale.getDefault());
        String[] names = style == 1 ? symbols.getShortMonths() : symbols.getMonths();
        if (month < 1 || month > 12) return "";
        return names[month - 1];
    }

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    public static String twoDigits(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }
}
