package com.calldorado.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.permissions.CalldoradoPermissionHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitSDKWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void initRunsTheWorkerWhichCopiesTheManifestMetaData() throws Exception {
        // WorkManager keeps its instance in a static: one that an earlier test set up holds that test's app
        java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        CalldoradoPermissionHandler.initCalldorado(app);

        WorkInfo info = null;
        for (int i = 0; i < 200 && (info == null || !info.getState().isFinished()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(InitSDKWorker.class.getName()).get();
            info = infos.isEmpty() ? null : infos.get(0);
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        Configs configs = CalldoradoApplication.getInstance(app).configs;
        assertEquals("notepad-local", configs.clientConfig().accountId);
        assertEquals("com.landelio.noty.notepad", configs.clientConfig().getAppId());
        assertEquals("notepad-local", app.getSharedPreferences("cdo_config_client", 0).getString("accountID", null));
        assertTrue(configs.systemConfig().resumeSync && configs.sdkConfig().sdkInitialized);
        assertEquals(1, configs.systemConfig().requestCount);
    }
}
