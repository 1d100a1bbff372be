package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Closing the app starts a sync only when auto-sync is on and the history changed since the last one. */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncTest {
    /** Steps that give a sync started by the close the real time it takes. */
    private static final String WAIT = ",nav_more,nav_main,nav_more";

    @Test
    public void closingSyncsOnlyWhenOnAndTheHistoryChanged() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        System.setProperty("stub.signin.account", "me@example.org");
        try {
            AppRun app = AppRun.start("btn,positive_btn,nav_more,syncC,setting,swAutoSync,back,nav_main,"
                    + "newNote2,Note,title=A,noteEditor=a,back,restart" + WAIT);
            assertNotEquals(Data.getSyncHist(ctx).version, Data.getSession(ctx).getLastSyncID());
            app.steps("nav_more,setting,swAutoSync,back,restart");
            for (int i = 0; i < 30 && Data.getSyncHist(ctx).version != Data.getSession(ctx).getLastSyncID(); i++) app.steps("nav_main");
            assertEquals(Data.getSyncHist(ctx).version, Data.getSession(ctx).getLastSyncID());
            long last = Data.getSession(ctx).getLastSync();
            app.steps("restart" + WAIT);
            assertEquals(last, Data.getSession(ctx).getLastSync());
        } finally {
            System.clearProperty("stub.signin.account");
        }
    }
}
