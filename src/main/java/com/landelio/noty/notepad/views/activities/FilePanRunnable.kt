package com.landelio.noty.notepad.views.activities

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.landelio.noty.notepad.R

// Mode 0 hides the file list, 1 switches the toggle background and dims it later, 2 dims the toggle
internal class FilePanRunnable(private val activity: BaseEditorActivity, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            activity.fileRv.visibility = View.GONE
        } else if (mode == 1) {
            activity.toper.background = ContextCompat.getDrawable(activity, R.drawable.bg_count_hidden)
            // Dims the toggle 2500 ms after it slides back.
            Handler().postDelayed(FilePanRunnable(activity, 2), 2500)
        } else {
            // The delayed run can fire after the activity started finishing.
            if (!activity.isFinishing) {
                // Dims only if the list is still hidden, since it may have been reopened during
                // the delay.
                if (activity.fileRv.visibility != View.VISIBLE) activity.toper.alpha = 0.6f
            }
        }
    }
}
