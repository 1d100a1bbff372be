/*
 * After the opt-in is accepted, the WorkManager job tagged with the worker's class name must have
 * succeeded. Its values must be found both in the in-memory configs and in the "cdo_config_client"
 * preferences, and the sync and init flags must be set.
 */
package com.calldorado.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.landelio.noty.notepad.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitSDKWorkerTest {

    @Test
    public void acceptedOptInRunsTheWorkerWhichCopiesTheManifestMetaData() throws Exception {
        AppRun.start("btn,positive_btn");
        Application app = RuntimeEnvironment.getApplication();
        // get() waits for the query's future, and the first WorkInfo for the tag is the one
        // checked.
        WorkInfo info = WorkManager.getInstance(app).getWorkInfosByTag(InitSDKWorker.class.getName()).get().get(0);
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        Configs configs = CalldoradoApplication.getInstance(app).configs;
        assertEquals("notepad-local", configs.clientConfig().accountId);
        assertEquals("com.landelio.noty.notepad", configs.clientConfig().getAppId());
        // The account id must also be saved to preferences, not only held in memory.
        assertEquals("notepad-local", app.getSharedPreferences("cdo_config_client", 0).getString("accountID", null));
        assertTrue(configs.systemConfig().resumeSync && configs.sdkConfig().sdkInitialized);
        // A count of one shows the worker made a single request during the run.
        assertEquals(1, configs.systemConfig().requestCount);
    }
}
