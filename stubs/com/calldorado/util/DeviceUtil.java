package com.calldorado.util;

import android.content.Context;

/** Stand-in for the caller SDK's device helpers: the host app's label. */
public class DeviceUtil {
    public static CharSequence getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
