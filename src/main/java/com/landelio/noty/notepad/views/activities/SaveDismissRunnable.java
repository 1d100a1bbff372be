/*
 * Runs on the main thread after a background save: it dismisses the progress dialog and then
 * signals completion, skipping whichever of the two is null.
 */
package com.landelio.noty.notepad.views.activities;

import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

public final class SaveDismissRunnable implements Runnable {
    public final int kind;
    public final MyPrDialog dialog;
    public final BaseEditorActivity.SaveCallBack callBack;

    public SaveDismissRunnable(MyPrDialog dialog, BaseEditorActivity.SaveCallBack callBack, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (callBack != null) {
            callBack.done();
        }
    }
}
