/*
 * Binds the activity_reminder layout, including two nested ConstraintLayouts dateC and timeC, to
 * typed final fields. inflate creates the tree and passes its root to bind, which looks up the
 * children by id; the constructor stores them and getRoot returns the root ConstraintLayout.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivityReminderBinding implements ViewBinding {
    public final ImageView back;

    public final LinearLayout btnPan;

    public final TextView cancelButton;

    public final TextView date;

    /**
     * Found by id among the root's descendants, so it is always a view inside the root and never
     * the root itself.
     */
    public final ConstraintLayout dateC;

    public final TextView doneButton;

    public final TextView s1;

    public final TextView s2;

    public final TextView s3;

    public final TextView save;

    public final TextView time;

    public final ConstraintLayout timeC;

    private final ConstraintLayout rootView;

    /**
     * Twelve child arguments follow the root, eight of them TextViews, so swapping two compiles
     * silently; keep the order matching bind.
     */
    public ActivityReminderBinding(ConstraintLayout constraintLayout, ImageView back,
            LinearLayout btnPan, TextView cancelButton, TextView date, ConstraintLayout dateC,
            TextView doneButton, TextView s1, TextView s2, TextView s3, TextView save,
            TextView time, ConstraintLayout timeC) {
        this.rootView = constraintLayout;
        this.back = back;
        this.btnPan = btnPan;
        this.cancelButton = cancelButton;
        this.date = date;
        this.dateC = dateC;
        this.doneButton = doneButton;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.save = save;
        this.time = time;
        this.timeC = timeC;
    }

    /**
     * Returns the outer root, not dateC or timeC, though all three are ConstraintLayouts.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes create no LayoutParams until
        // attachment.
        return bind(inflater.inflate(R.layout.activity_reminder, null, false));
    }

    /**
     * A missing id leaves its field null; a child or root of the wrong class throws
     * ClassCastException.
     */
    public static ActivityReminderBinding bind(View rootView) {
        return new ActivityReminderBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.btnPan),
                ViewBindings.findChildViewById(rootView, R.id.cancelButton),
                ViewBindings.findChildViewById(rootView, R.id.date),
                ViewBindings.findChildViewById(rootView, R.id.dateC),
                ViewBindings.findChildViewById(rootView, R.id.doneButton),
                ViewBindings.findChildViewById(rootView, R.id.s1),
                ViewBindings.findChildViewById(rootView, R.id.s2),
                ViewBindings.findChildViewById(rootView, R.id.s3),
                ViewBindings.findChildViewById(rootView, R.id.save),
                ViewBindings.findChildViewById(rootView, R.id.time),
                ViewBindings.findChildViewById(rootView, R.id.timeC));
    }
}
