package com.landelio.noty.notepad.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal progress spinner shown while a background write runs. It cannot be cancelled by the user;
 * the caller dismisses it when the work is done.
 */
public class MyPrDialog extends Dialog {

    public MyPrDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
