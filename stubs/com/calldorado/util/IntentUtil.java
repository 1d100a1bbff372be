package com.calldorado.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calldorado.log.Logger;

/** Stand-in for the caller SDK's intent helpers: crash-reporting events are logged; web pages open in a browser. */
public class IntentUtil {
    public enum EXTERNAL_BROADCAST_TYPE {crashlytics}

    public static void sendFirebaseEventIfPossibleExtended(Context context, String event, EXTERNAL_BROADCAST_TYPE type, String value, Object extra) {
        Logger.debug("IntentUtil", type + " event: " + event);
    }

    public static void webPageIntent(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
