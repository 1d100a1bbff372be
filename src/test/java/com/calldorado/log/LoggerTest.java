/*
 * Robolectric checks of Logger. Each debug call logs to logcat and writes each chunk to its own
 * numbered file (Clog0, Clog1, and so on) in the files directory. A running count is kept under
 * "clogCounter" in the "clogpref" preferences. setUp resets the static singleton and turns on both
 * debug and file logging.
 */
package com.calldorado.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a new one for this run's application.
        Logger.instance = null;
        Logger.getInstance(context);
        Logger.debugEnabled = true;
        Logger.fileLogEnabled = true;
    }

    @After
    public void tearDown() {
        // The static flags and the instance would otherwise carry over into later tests in the
        // same JVM.
        Logger.debugEnabled = false;
        Logger.fileLogEnabled = false;
        Logger.instance = null;
    }

    @Test
    public void debugLogsAndWritesOneFileEntry() throws Exception {
        Logger.debug("LoggerTest", "hello");
        assertEquals(1, ShadowLog.getLogsForTag("LoggerTest").size());
        String entry = new String(Files.readAllBytes(new File(context.getFilesDir(), "Clog0").toPath()));
        assertTrue(entry.endsWith("TAG: LoggerTest; Log message: hello"));
        assertEquals(1, context.getSharedPreferences("clogpref", 0).getInt("clogCounter", 0));
    }

    @Test
    public void longMessagesAreSplitInto3500CharacterChunksWithNoEmptyTail() throws Exception {
        StringBuilder sb = new StringBuilder();
        // 7000 characters split into exactly two 3500-character chunks: the first is all 'a', the
        // second all 'b'.
        for (int i = 0; i < 7000; i++) sb.append(i < 3500 ? 'a' : 'b');
        Logger.debug("LoggerTest", sb.toString());
        // Two logcat lines means the even split added no empty third piece.
        assertEquals(2, ShadowLog.getLogsForTag("LoggerTest").size());
        String second = new String(Files.readAllBytes(new File(context.getFilesDir(), "Clog1").toPath()));
        assertTrue(second.contains("chunk 1 of 1: \n" + sb.substring(3500)));
        // No Clog2 means no third, empty chunk was written to a file.
        assertFalse(new File(context.getFilesDir(), "Clog2").exists());
    }
}
