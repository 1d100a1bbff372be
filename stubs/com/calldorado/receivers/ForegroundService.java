package com.calldorado.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Stand-in for the caller SDK's foreground-service helpers: the notification channel and the number-ready callback. */
public class ForegroundService {

    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "new_calldorado_foreground_service", "Call information", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public interface PhoneReadyCallback {
        void onPhoneReady(String number);
    }
}
