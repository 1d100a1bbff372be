package com.calldorado.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Stand-in for the caller SDK's permission checks, answered by the platform. */
public class PermissionChecker {
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
