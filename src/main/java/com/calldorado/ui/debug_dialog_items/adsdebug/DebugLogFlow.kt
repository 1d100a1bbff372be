package com.calldorado.ui.debug_dialog_items.adsdebug

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the stored log at once, then again on each change of "adSdkDebugLog". A missing value
 * becomes "".
 */
fun AdsDebugProvider.debugLogFlow(): Flow<String> = callbackFlow {
    val sp = context.getSharedPreferences("cdo_config_debug", 0)
    trySend(sp.getString("adSdkDebugLog", "") ?: "")
    val l = SharedPreferences.OnSharedPreferenceChangeListener { s, k ->
        if (k == "adSdkDebugLog") trySend(s.getString(k, "") ?: "")
    }
    sp.registerOnSharedPreferenceChangeListener(l)
    // Unregistered when collection ends. Capturing l here keeps a strong reference, since
    // SharedPreferences holds listeners weakly.
    awaitClose { sp.unregisterOnSharedPreferenceChangeListener(l) }
}
