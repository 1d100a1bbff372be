package com.landelio.noty.notepad.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Shares btn, close and mail with ActivityPinSetupBinding by name only. The classes are unrelated
 * types.
 */
public final class ActivityRestorePinBinding implements ViewBinding {
    public final TextView btn;

    public final ImageView close;

    public final EditText mail;

    public ActivityRestorePinBinding(ConstraintLayout constraintLayout, TextView btn,
            ImageView close, EditText mail) {
        this.btn = btn;
        this.close = close;
        this.mail = mail;
    }
}
