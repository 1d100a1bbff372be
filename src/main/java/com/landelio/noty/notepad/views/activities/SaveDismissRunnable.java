package com.landelio.noty.notepad.views.activities;

import android.app.Dialog;

import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

/**
 * Main-thread step that ends a save: dismisses the progress dialog, then reports completion.
 */
public final class SaveDismissRunnable implements Runnable {
    public final int kind;
    public final MyPrDialog dialog;
    public final BaseEditorActivity.SaveCallBack back;

    public SaveDismissRunnable(MyPrDialog dialog, BaseEditorActivity.SaveCallBack back, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.back = back;
    }

    @Override
    public final void run() {

        BaseEditorActivity.SaveCallBack back = this.back;
        Dialog dialog = this.dialog;
        // Both the dialog and the callback may be null; each is used only when present.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (back != null) {
            back.done();
        }
    }
}
