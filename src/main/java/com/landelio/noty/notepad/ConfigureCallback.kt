/*
 * Handles the result of the configure request sent from StartAppActivity. If the response succeeds
 * and has a body, it stores that body's mustRate flag in the session and saves it. In every case,
 * including failure and an empty body, it then opens CDOOptInActivity without animation and
 * finishes the splash activity.
 */
package com.landelio.noty.notepad

import android.content.Intent
import com.landelio.noty.notepad.data.Data
import com.landelio.noty.notepad.models.ConfInit
import com.landelio.noty.notepad.views.activities.CDOOptInActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ConfigureCallback internal constructor(private val activity: StartAppActivity) :
    Callback<ConfInit> {
    override fun onFailure(call: Call<ConfInit>, t: Throwable) {
        val intent: Intent =
            Intent(activity, CDOOptInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }

    override fun onResponse(call: Call<ConfInit>, response: Response<ConfInit?>) {
        // This checks the raw HTTP status. A non-2xx response skips the save but still goes on to
        // the opt-in screen below.
        if (response.raw().isSuccessful) {
            val init: ConfInit? = response.body()
            if (init != null) {
                Data.getSession(activity.applicationContext).isMustRate =
                    init.mustRate
                Data.save(activity.applicationContext)
            }
        }
        val intent: Intent =
            Intent(activity, CDOOptInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }
}
