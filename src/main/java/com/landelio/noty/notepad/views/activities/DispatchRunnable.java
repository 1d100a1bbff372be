/*
 * Saves a files list back to its note and closes the files screen in two steps on two threads.
 * Kind 0 runs on the background thread that MyFilesActivity.onBackPressed starts: it copies the
 * activity's files into its note, updates the note through the DAO, then posts kind 1 to the UI
 * thread. Kind 1 dismisses the progress dialog, returns the note under "DATA" with RESULT_OK and
 * finishes the activity.
 */
package com.landelio.noty.notepad.views.activities;

import android.app.Activity;
import android.content.Intent;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

public final class DispatchRunnable implements Runnable {
    public final MyFilesActivity activity;
    public final MyPrDialog dialog;
    public final int classId;

    public DispatchRunnable(MyFilesActivity activity, MyPrDialog dialog, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Any classId other than 0 takes the UI-side branch.
        switch (classId) {
            case 0:
                // MyFilesActivity.onBackPressed lambda
                NoteDao dao = MyApplication.database.noteDao();
                this.activity.data.setFiles(this.activity.files);
                dao.update(this.activity.data);
                // Dismissing the dialog and finishing must happen on the main thread, so the
                // second step is posted instead of run here.
                this.activity.runOnUiThread(new DispatchRunnable(activity, this.dialog, 1));
                return;

            default:
                // MyFilesActivity.onBackPressed lambda's runOnUiThread
                this.dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("DATA", this.activity.data);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                return;
        }
    }
}
