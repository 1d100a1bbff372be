/*
 * Emits the "adSdkDebugLog" value from "cdo_config_debug" once on start, then again on each change
 * to that key, turning null into an empty string.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun AdsDebugProvider.debugLogFlow(): Flow<String> = callbackFlow {
    val sp = context.getSharedPreferences("cdo_config_debug", Context.MODE_PRIVATE)
    // trySend does not suspend; if the channel buffer is full the value is dropped.
    trySend(sp.getString("adSdkDebugLog", "") ?: "")
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == "adSdkDebugLog") trySend(prefs.getString(key, "") ?: "")
    }
    sp.registerOnSharedPreferenceChangeListener(listener)
    // Unregistered when collection ends. Capturing listener here keeps a strong reference, since
    // SharedPreferences holds listeners weakly.
    awaitClose { sp.unregisterOnSharedPreferenceChangeListener(listener) }
}
