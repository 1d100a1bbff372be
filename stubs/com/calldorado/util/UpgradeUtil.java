package com.calldorado.util;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.SystemConfig;
import com.calldorado.log.Logger;

/**
 * Stand-in for the caller SDK's config requests (not the SDK's code): there is no SDK server, so
 * a request is counted and logged and the handshake stays undone.
 */
public class UpgradeUtil {
    public static void configRequest(Context context, String reason) {
        SystemConfig systemConfig = CalldoradoApplication.getInstance(context).configs.systemConfig();
        systemConfig.setRequestCount(systemConfig.requestCount + 1);
        Logger.debug("UpgradeUtil", "config request " + reason + " #" + systemConfig.requestCount);
    }

    public static void tryHandshakeAgainIfMissing(Context context, String from) {
        if (!CalldoradoApplication.getInstance(context).configs.clientConfig().handshake) configRequest(context, from);
    }
}
