package com.calldorado.permissions;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.SdkConfig;
import com.calldorado.services.InitSDKWorker;

/**
 * Stand-in for the caller SDK's start-up handler (not the SDK's code): marks the SDK initialised
 * and runs the in-tree InitSDKWorker under WorkManager.
 */
public class CalldoradoPermissionHandler {

    public static void initCalldorado(Context context) {
        SdkConfig sdkConfig = CalldoradoApplication.getInstance(context).configs.sdkConfig();
        sdkConfig.sdkInitialized = true;
        sdkConfig.save("sdkInitialized", true, true, false);
        startInitService(context, "initCalldorado");
    }

    /**
     * Enqueues InitSDKWorker with the caller's name as its "action"; WorkManager is set up here
     * when the host app has not done so, with the app's package as its main process.
     */
    public static void startInitService(Context context, String from) {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context.getApplicationContext(),
                    new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
        }
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(InitSDKWorker.class)
                .setInputData(new Data.Builder().putString("action", from).build()).build());
    }
}
