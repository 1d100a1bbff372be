/*
 * Runs SDK start-up as a WorkManager coroutine job. It records the init time, then copies the
 * account id, app id and wsf flag from the manifest meta-data, plus the installer package, into
 * the client and system configs. After that it sets resumeSync. While no handshake is recorded, it
 * resets the request count, issues an "install" config request and reports loading started to the
 * events callback. A missing package makes doWork throw; every path that completes returns
 * success.
 */
package com.calldorado.services;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.calldorado.CalldoradoApplication;
import com.calldorado.CalldoradoEventsManager;
import com.calldorado.configs.ClientConfig;
import com.calldorado.configs.Configs;
import com.calldorado.configs.SystemConfig;
import com.calldorado.log.Logger;
import com.calldorado.util.UpgradeUtil;

import kotlin.coroutines.Continuation;

public class InitSDKWorker extends CoroutineWorker {

    public final Context context;

    public InitSDKWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public final Object doWork(@NonNull Continuation<? super ListenableWorker.Result> continuation) {
        CalldoradoApplication application = CalldoradoApplication.getInstance(context);
        Configs configs = CalldoradoApplication.getInstance(context).configs;
        SystemConfig systemConfig = configs.systemConfig();
        // The logged value is the number of milliseconds between timingConfig's startTime and this
        // worker starting.
        systemConfig.initTiming = System.currentTimeMillis();
        systemConfig.save("initTiming", Long.valueOf(systemConfig.initTiming), true, false);
        Logger.debug("timing", "init receiver " + (configs.systemConfig().initTiming - configs.timingConfig().startTime));

        // Read the SDK settings from the manifest meta-data; failures other than a missing package are only logged
        try {
            // Without GET_META_DATA, metaData is not filled in.
            BaseBundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // When the manifest has no meta-data at all, metaData is null, and the resulting
            // exception falls into the generic catch below.
            String accountId = metaData.getString("com.calldorado.AccountId");
            String appId = metaData.getString("com.calldorado.AppId");
            // Bundle.getBoolean returns false when the key is absent.
            boolean wsf = metaData.getBoolean("com.calldorado.wsf");
            // This exception is caught by the generic catch below. The remaining meta-data steps
            // are skipped, but the worker still continues to resumeSync and returns success.
            if (accountId == null || accountId.isEmpty()) {
                throw new IllegalStateException("Missing account id --- Calldorado init failed! Please refer to the integration guide at portal.example.");
            }
            ClientConfig accountConfig = application.configs.clientConfig();
            accountConfig.accountId = accountId;
            accountConfig.save("accountID", accountId, true, true);

            Configs appConfigs = application.configs;
            // The app id is only written when none is stored yet, so the first stored value is
            // kept on later runs.
            if (appId != null && appConfigs.clientConfig().getAppId() == null) {
                ClientConfig appIdConfig = appConfigs.clientConfig();
                appIdConfig.appId = appId;
                appIdConfig.save("apid", appId, true, false);
            }
            String installerPackageName = context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName());
            // getInstallerPackageName returns null when the installer is not known, and then
            // storeId keeps its earlier value.
            if (installerPackageName != null && !installerPackageName.isEmpty()) {
                ClientConfig storeConfig = appConfigs.clientConfig();
                storeConfig.storeId = installerPackageName;
                storeConfig.save("storeId", installerPackageName, true, false);
            }
            SystemConfig wsfConfig = appConfigs.systemConfig();
            wsfConfig.wsf = wsf;
            wsfConfig.save("wsf", Boolean.valueOf(wsf), true, false);
            Logger.debug("CyB", "wsf=" + wsf);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("CyB", "Failed to load meta-data, NameNotFound: " + e.getMessage());
            throw new IllegalStateException("Missing account id --- Calldorado init failed! Meta data can\u00b4t be found in the manifest, please refer to the integration guide at portal.example.");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached whether or not the meta-data block succeeded, except in the NameNotFound case.
        SystemConfig resumeConfig = configs.systemConfig();
        resumeConfig.resumeSync = true;
        resumeConfig.save("resumeSync", Boolean.TRUE, true, false);
        Configs appConfigs = CalldoradoApplication.getInstance(context.getApplicationContext()).configs;
        // The request count is reset to 0 before the "install" request is made, so that request
        // starts from a fresh count.
        if (!appConfigs.clientConfig().handshake) {
            appConfigs.systemConfig().setRequestCount(0);
            UpgradeUtil.configRequest(context, "install");
            CalldoradoEventsManager eventsManager = CalldoradoEventsManager.getInstance();
            Logger.debug("CalldoradoEventsManager", "Loading started... callback = " + eventsManager.callback);
            // The callback is read into a local once, so the null check and the call use the same
            // object.
            CalldoradoEventsManager.CalldoradoEventCallback callback = eventsManager.callback;
            if (callback != null) {
                callback.onLoadingStarted();
            }
            Logger.debug("UpgradeUtil", "handshake is false");
        } else {
            Logger.debug("UpgradeUtil", "handshake is true");
        }
        return ListenableWorker.Result.success();
    }
}
