/*
 * Binds the activity_pin_setup layout to typed final fields: every field name of
 * ActivityPinBinding except forgot, plus btn, header, an EditText mail and a LinearLayout mailPan.
 * inflate builds the tree and passes its root to bind. bind looks up each child by id and passes
 * them to the constructor in its parameter order; getRoot returns the ConstraintLayout root.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivityPinSetupBinding implements ViewBinding {
    public final TextView btn;

    public final ImageView close;

    public final ImageView del;

    public final LinearLayout dots;

    public final TextView header;

    public final TextView k0;

    public final TextView k1;

    public final TextView k2;

    public final TextView k3;

    public final TextView k4;

    public final TextView k5;

    public final TextView k6;

    public final TextView k7;

    public final TextView k8;

    public final TextView k9;

    public final LinearLayout keyPad;

    /**
     * Declared as EditText, so bind throws ClassCastException if the view found under the mail id
     * is not an EditText.
     */
    public final EditText mail;

    public final LinearLayout mailPan;

    public final View p1;

    public final View p2;

    public final View p3;

    public final View p4;

    private final ConstraintLayout rootView;

    /**
     * Twenty-two child arguments follow the root, twelve of them TextViews (btn, header, k0 to k9)
     * and four plain Views, so a swapped pair compiles without error; keep each position aligned
     * with the lookup at the same position in bind.
     */
    public ActivityPinSetupBinding(ConstraintLayout constraintLayout, TextView btn,
            ImageView close, ImageView del, LinearLayout dots, TextView header,
            TextView k0, TextView k1, TextView k2, TextView k3, TextView k4,
            TextView k5, TextView k6, TextView k7, TextView k8, TextView k9,
            LinearLayout keyPad, EditText mail, LinearLayout mailPan, View p1, View p2,
            View p3, View p4) {
        this.rootView = constraintLayout;
        this.btn = btn;
        this.close = close;
        this.del = del;
        this.dots = dots;
        this.header = header;
        this.k0 = k0;
        this.k1 = k1;
        this.k2 = k2;
        this.k3 = k3;
        this.k4 = k4;
        this.k5 = k5;
        this.k6 = k6;
        this.k7 = k7;
        this.k8 = k8;
        this.k9 = k9;
        this.keyPad = keyPad;
        this.mail = mail;
        this.mailPan = mailPan;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    /**
     * Returns the ConstraintLayout passed as the constructor's first argument, typed narrower than
     * the View the interface declares.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no LayoutParams from its layout_ attributes until it is
     * attached.
     */
    public static ActivityPinSetupBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pin_setup, null, false));
    }

    /**
     * No id is checked for presence here: a missing child becomes a null field, a child of the
     * wrong class throws ClassCastException, and so does a root that is not a ConstraintLayout.
     */
    public static ActivityPinSetupBinding bind(View rootView) {
        return new ActivityPinSetupBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.btn),
                ViewBindings.findChildViewById(rootView, R.id.close),
                ViewBindings.findChildViewById(rootView, R.id.del),
                ViewBindings.findChildViewById(rootView, R.id.dots),
                ViewBindings.findChildViewById(rootView, R.id.header),
                ViewBindings.findChildViewById(rootView, R.id.k0),
                ViewBindings.findChildViewById(rootView, R.id.k1),
                ViewBindings.findChildViewById(rootView, R.id.k2),
                ViewBindings.findChildViewById(rootView, R.id.k3),
                ViewBindings.findChildViewById(rootView, R.id.k4),
                ViewBindings.findChildViewById(rootView, R.id.k5),
                ViewBindings.findChildViewById(rootView, R.id.k6),
                ViewBindings.findChildViewById(rootView, R.id.k7),
                ViewBindings.findChildViewById(rootView, R.id.k8),
                ViewBindings.findChildViewById(rootView, R.id.k9),
                ViewBindings.findChildViewById(rootView, R.id.keyPad),
                ViewBindings.findChildViewById(rootView, R.id.mail),
                ViewBindings.findChildViewById(rootView, R.id.mailPan),
                ViewBindings.findChildViewById(rootView, R.id.p1),
                ViewBindings.findChildViewById(rootView, R.id.p2),
                ViewBindings.findChildViewById(rootView, R.id.p3),
                ViewBindings.findChildViewById(rootView, R.id.p4));
    }
}
