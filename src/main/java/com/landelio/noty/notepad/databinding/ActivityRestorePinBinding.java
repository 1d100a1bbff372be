/*
 * Binds the activity_restore_pin layout: inflate creates the tree, bind finds btn, close and mail
 * by id, and the constructor stores them beside the ConstraintLayout root that getRoot returns.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivityRestorePinBinding implements ViewBinding {
    public final TextView btn;

    public final ImageView close;

    public final EditText mail;

    private final ConstraintLayout rootView;

    public ActivityRestorePinBinding(ConstraintLayout constraintLayout, TextView btn,
            ImageView close, EditText mail) {
        this.rootView = constraintLayout;
        this.btn = btn;
        this.close = close;
        this.mail = mail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityRestorePinBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root give no LayoutParams until
        // it is attached.
        return bind(inflater.inflate(R.layout.activity_restore_pin, null, false));
    }

    /**
     * Absent ids become null fields; the mail child must be an EditText and the root a
     * ConstraintLayout, or ClassCastException is thrown.
     */
    public static ActivityRestorePinBinding bind(View rootView) {
        return new ActivityRestorePinBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.btn),
                ViewBindings.findChildViewById(rootView, R.id.close),
                ViewBindings.findChildViewById(rootView, R.id.mail));
    }
}
