/*
 * Runs the splash screen. It may start a background sync, schedules a one-time migration of inline
 * drawings into files, and then reaches startApp through the skip button, a delayed timer or the
 * ad thread. On first launches (openN of zero or less), startApp seeds default tags and sends the
 * SIM or network country to the configure endpoint, and ConfigureCallback then opens the opt-in
 * screen. On later launches it opens the opt-in screen until the EULA is accepted, and
 * MainActivity after that.
 */
package com.landelio.noty.notepad

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.calldorado.Calldorado
import com.calldorado.Calldorado.Condition
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.landelio.noty.notepad.data.Data
import com.landelio.noty.notepad.models.MyFile
import com.landelio.noty.notepad.models.Note
import com.landelio.noty.notepad.models.Tag
import com.landelio.noty.notepad.services.SyncService
import com.landelio.noty.notepad.services.api.APIService
import com.landelio.noty.notepad.services.api.NService
import com.landelio.noty.notepad.utils.FileUtils
import com.landelio.noty.notepad.views.activities.CDOOptInActivity
import com.landelio.noty.notepad.views.activities.MainActivity
import java.util.Locale

class StartAppActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any handler can read it. It is made visible only by the 8-second
     * timer on the ad path.
     */
    lateinit var skip: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Starts SyncService only when all of these hold: auto-sync is on, no sync is running, a
        // Google account is signed in, and the last synced ID differs from the sync history
        // version.
        if (Data.getSession(this.applicationContext).isAutoSync() && !SyncService.running) {
            if (GoogleSignIn.getLastSignedInAccount(this.applicationContext) != null) {
                if (Data.getSession(this.applicationContext).getLastSyncID() != Data.getSyncHist(
                        this.applicationContext
                    ).version
                ) {
                    // Any exception from starting the foreground service is swallowed, so a failed
                    // sync start does not stop the splash flow.
                    try {
                        ContextCompat.startForegroundService(
                            this.applicationContext,
                            Intent(this.applicationContext, SyncService::class.java)
                        )
                    } catch (ex: Exception) {
                        // ignore failures to start the sync service
                    }
                }
            }
        }

        skip = findViewById<View>(R.id.skip)
        skip.setOnClickListener { startApp() }

        // The "drawing" flag in the "migration" preferences is set as soon as the task is
        // scheduled, so the migration is scheduled only on a launch where the flag is still
        // absent.
        val preferences: SharedPreferences = getSharedPreferences("migration", MODE_PRIVATE)
        if (!preferences.getBoolean("drawing", false)) {
            // One-time migration: move drawings stored inline in the database to files
            AsyncTask.execute {
                // Trashed notes too, so a note restored later has its drawings as files
                val notes: List<Note> = MyApplication.database.noteDao().all + MyApplication.database.noteDao().deletedNotes
                // Notes without files are skipped.
                for (note in notes) {
                    if (note.files == null) {
                        continue
                    }
                    var edited = false
                    for (file in note.files) {
                        // Only drawings that still hold inline bytes are converted. Once
                        // converted, data is null, so running this again leaves them untouched.
                        if (file.type == MyFile.FileType.DRAW && file.data != null) {
                            val drawing = BitmapFactory.decodeByteArray(
                                file.data,
                                0,
                                file.data.size
                            )
                            val trimmed = BitmapFactory.decodeByteArray(
                                file.trimmedData,
                                0,
                                file.trimmedData.size
                            )
                            // The full and trimmed bitmaps are saved as separate files under the
                            // note's uid. Their paths go into localPath and subLocalPath, and the
                            // inline byte arrays are then cleared from the row.
                            file.localPath = FileUtils.saveDrawing(
                                applicationContext,
                                note.uid,
                                drawing
                            )
                            file.subLocalPath = FileUtils.saveDrawing(
                                applicationContext,
                                note.uid,
                                trimmed
                            )
                            file.data = null
                            file.trimmedData = null

                            // Each bitmap is recycled right after it is saved, which frees its
                            // pixel memory before the next drawing is decoded.
                            drawing.recycle()
                            trimmed.recycle()
                            edited = true
                        }
                    }
                    // Only notes that had at least one drawing converted are written back to the
                    // database.
                    if (edited) {
                        MyApplication.database.noteDao().update(note)
                    }
                }
            }
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putBoolean("drawing", true)
            editor.apply()
        }

        // Non-premium users who have opened the app before take the ad path: an 8-second timer
        // runs while a background thread prepares an app-open ad. All other users get a plain
        // 5-second timer.
        if (!Data.getSession(this).isPremium && Data.getSession(
                this
            ).openN > 0
        ) {
            // When the timer fires, it shows the skip button and clears the loaded-ad listener. It
            // calls startApp only if the activity is not finishing and no app-open ad is on
            // screen, so an ad that is showing is not cut off.
            Handler().postDelayed(Runnable {
                skip.visibility = View.VISIBLE
                MyApplication.onLoadedAdCompleteListener = null
                if (!this@StartAppActivity.isFinishing && !MyApplication.AppOpenAdManager.isShowingAd) {
                    startApp()
                }
            }, 8000)


            // MyApplication.init runs on this background thread, and showAdIfAvailable is posted
            // back to the UI thread with the activity.
            Thread {
                val application: Application = this.application
                if (application is MyApplication) {
                    MyApplication.init(applicationContext)
                    runOnUiThread {
                        application.showAdIfAvailable(this@StartAppActivity)
                    }
                } else {
                    // If the application is not a MyApplication, no ad is attempted and startApp
                    // runs straight away.
                    startApp()
                }
            }.start()
        } else {
            // Same checks as the ad path, but with a 5-second delay and no skip button.
            Handler().postDelayed(Runnable {
                MyApplication.onLoadedAdCompleteListener = null
                if (!this@StartAppActivity.isFinishing && !MyApplication.AppOpenAdManager.isShowingAd) {
                    startApp()
                }
            }, 5000)
        }
    }

    fun startApp() {
        // Stops a second navigation when startApp is reached again after finish(), for example by
        // tapping skip and then having the timer fire.
        if (!this@StartAppActivity.isFinishing) {
            if (Data.getSession(this@StartAppActivity).openN <= 0) {
                val defaultTags: MutableList<Tag> = ArrayList<Tag>()
                defaultTags.add(Tag(getString(R.string.note)))
                defaultTags.add(Tag(getString(R.string.pinned)))
                defaultTags.add(Tag(getString(R.string.archive)))
                // Inserts each default tag on a background thread only if no stored tag has the
                // same name. For example, if a tag with the R.string.pinned name already exists,
                // only the note and archive tags are inserted.
                Thread {
                    val tags: List<Tag> = MyApplication.database.tagsDao().tags
                    for (item in defaultTags) {
                        var isNotInDB = true
                        for (tag in tags) {
                            if ((item.name == tag.name)) {
                                isNotInDB = false
                                break
                            }
                        }
                        if (isNotInDB) {
                            MyApplication.database.tagsDao().insert(item)
                        }
                    }
                }.start()
                var country: String? = null

                // Any exception from the telephony lookups leaves country null.
                try {
                    val manager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    val sim = manager.simCountryIso
                    // The SIM country is preferred. The network country is tried only when the SIM
                    // value is not two characters long and the phone type is not CDMA. Both values
                    // are upper-cased with Locale.US, so "de" becomes "DE".
                    if (sim != null && sim.length == 2) country =
                        sim.uppercase(Locale.US) else if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                        val network = manager.networkCountryIso
                        if (network != null && network.length == 2) country =
                            network.uppercase(Locale.US)
                    }
                } catch (ignored: Exception) {
                }
                // Without a country, the configure request is skipped and the opt-in screen opens
                // directly.
                if (country == null) {
                    val intent: Intent =
                        Intent(this@StartAppActivity, CDOOptInActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    finish()
                } else {
                    // The request runs asynchronously, and ConfigureCallback handles navigation
                    // and finish().
                    val api: APIService = NService.getInstance().retrofit.create(APIService::class.java)
                    api.configure(country)
                        .enqueue(ConfigureCallback(this@StartAppActivity))
                }
            } else {
                val acceptedConditions = Calldorado.getAcceptedConditions(this@StartAppActivity)
                // Whether the EULA entry is missing or not true, the user is sent to the opt-in
                // screen. The return also skips the openN update and MainActivity.
                if (!acceptedConditions.containsKey(Condition.EULA) ||
                    acceptedConditions[Condition.EULA] != true
                ) {
                    startActivity(
                        Intent(
                            this@StartAppActivity,
                            CDOOptInActivity::class.java
                        )
                    )
                    finish()
                    return
                }
                // openN is incremented only while it is at most 6, so it stops at 7. For example,
                // going from 5 to 6 sets isRated, going from 6 to 7 only saves, and at 7 nothing
                // is written.
                if (Data.getSession(this@StartAppActivity).openN <= 6) {
                    Data.getSession(this@StartAppActivity)
                        .openN = Data.getSession(this@StartAppActivity).openN + 1
                    if (Data.getSession(this@StartAppActivity).openN == 6) Data.getSession(
                        this@StartAppActivity
                    ).isRated = true
                    Data.save(this@StartAppActivity)
                }
                val intent: Intent = Intent(this@StartAppActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                finish()
            }
        }
    }
}
