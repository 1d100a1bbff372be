/*
 * Decides, on each phone-state broadcast, whether the Calldorado application instance gets a newly
 * built AftercallCustomView or has its custom view cleared. The choice rests on a boolean that is
 * read from Calldorado's config preferences under that config's lock.
 */
package com.landelio.noty.notepad.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log
import com.calldorado.CalldoradoApplication
import com.landelio.noty.notepad.views.customs.AftercallCustomView

class SetupFragmentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action != null) {
            Log.d("TTTTTTT", intent.action + " LLL")
            if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                // The context is force-unwrapped, so a null context throws NullPointerException
                // here before any config is read.
                val afterCallView = AftercallCustomView(context!!)
                val application = CalldoradoApplication.getInstance(context)
                val configs = application.configs
                // Calldorado config flag deciding whether the custom aftercall view is used
                val useNativeView = synchronized(configs.lock) {
                    // Read under the lock held on configs.lock.
                    configs.context.getSharedPreferences("cdo_config_stats", Context.MODE_PRIVATE)
                        .getBoolean("nativeActionString", true)
                }
                // An absent preference key reads as true, so the custom view is installed unless
                // the flag was stored as false.
                if (useNativeView
                ) {
                    application.aftercallCustomView =
                        afterCallView
                } else {
                    application.aftercallCustomView = null
                }
            }
        }
    }
}
