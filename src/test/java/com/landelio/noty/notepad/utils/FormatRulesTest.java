/*
 * Pins the formatting helpers' output for fixed times and locales, the fixed length and stability
 * of the PIN hash, and the check that refuses zip entries whose paths lead out of the target
 * folder. The tests run on the plain JVM and change the default locale, so an @After step puts the
 * saved locale back. todayAt builds times on the current day, which makes toShortDate print only
 * the clock time.
 */
package com.landelio.noty.notepad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;

/** Text rules of FormatUtils/MDate, the PIN hash and the sync unzip's path check (plain JVM). */
public class FormatRulesTest {
    /**
     * Locale.setDefault changes the whole JVM, so the starting locale is kept here and restored
     * after each test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    /**
     * Keeps today's date and the current seconds; only the hour and minute are set.
     */
    private static long todayAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void twelveAndTwentyFourHourTextShowTheStoredTime() {
        Locale.setDefault(Locale.US);
        assertTrue(MDate.is12HourFormat());
        // Noon must read 12 PM and 00:05 must read 12:05 AM; neither may come out as 0.
        assertTrue(MDate.formatTimestamp(todayAt(12, 30)).endsWith("12:30 PM"));
        assertTrue(MDate.formatTimestamp(todayAt(0, 5)).endsWith("12:05 AM"));
        // For a time today, toShortDate gives the clock time alone.
        assertEquals("12:30 PM", FormatUtils.toShortDate(todayAt(12, 30)));

        Locale.setDefault(Locale.UK);
        assertFalse(MDate.is12HourFormat());
        assertTrue(MDate.formatTimestamp(todayAt(12, 30)).endsWith("12:30"));
        // In 24-hour form the hour keeps its leading zero.
        assertEquals("00:05", FormatUtils.toShortDate(todayAt(0, 5)));
    }

    @Test
    public void shortDateOfAnotherDayOrYearShowsTheDate() {
        Locale.setDefault(Locale.US);
        Calendar c = Calendar.getInstance();
        // Moving back a year first means the result is never today, so the date form with the year
        // is used; the day is padded to 05.
        c.add(Calendar.YEAR, -1);
        c.set(Calendar.MONTH, Calendar.MARCH);
        c.set(Calendar.DAY_OF_MONTH, 5);
        assertEquals("05 Mar " + c.get(Calendar.YEAR), FormatUtils.toShortDate(c.getTimeInMillis()));
    }

    @Test
    public void numbersMonthsAndMasks() {
        Locale.setDefault(Locale.US);
        assertEquals("05", FormatUtils.twoDigits(5));
        assertEquals("00", FormatUtils.twoDigits(0));
        assertEquals("42", FormatUtils.twoDigits(42));
        // The second argument picks the full month name (2) or the three-letter one (1).
        assertEquals("March", FormatUtils.numberToMonth(3, 2));
        assertEquals("Dec", FormatUtils.numberToMonth(12, 1));
        assertEquals("****", FormatUtils.mask(4));
        // A length of zero gives an empty mask.
        assertEquals("", FormatUtils.mask(0));
    }

    @Test
    public void pinHashIsStableAndOneWay() {
        String h = Hash.hash("1234");
        assertEquals(h, Hash.hash("1234"));
        assertNotEquals(h, Hash.hash("1235"));
        // Whatever the PIN, the stored hash has a fixed length of 64 characters.
        assertEquals(64, h.length());
        assertFalse(h.contains("1234"));
    }

    @Test
    public void syncUnzipRefusesEntriesThatLeaveTheNoteFolder() throws IOException {
        File dest = Files.createTempDirectory("zip").toFile();
        // A nested path inside dest passes without an exception.
        Zipping.ensureZipPathSafety(new File(dest, "attachments/sub/b.txt"), dest.getPath());
        // The second path starts with a legal folder and then climbs out through "..", so the
        // check must resolve the whole path rather than look only at its start.
        for (String evil : new String[]{"../x.txt", "attachments/../../x.txt"}) {
            try {
                Zipping.ensureZipPathSafety(new File(dest, evil), dest.getPath());
                // AssertionError is not an IOException, so an accepted path escapes the catch and
                // fails the test.
                throw new AssertionError("accepted " + evil);
            } catch (IOException expected) {
                // refused
            }
        }
    }
}
