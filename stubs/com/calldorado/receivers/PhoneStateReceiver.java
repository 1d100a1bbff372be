package com.calldorado.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.calldorado.util.PermissionsUtil;

/**
 * Stand-in for the caller SDK's phone-state receiver (not the SDK's code): once the user has
 * accepted the SDK's terms, each PHONE_STATE broadcast goes to LegacyForegroundService as its
 * "extra_intent".
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction()) && PermissionsUtil.isCalldoradoAccepted(context)) {
            ContextCompat.startForegroundService(context, new Intent(context, LegacyForegroundService.class).putExtra("extra_intent", intent));
        }
    }
}
