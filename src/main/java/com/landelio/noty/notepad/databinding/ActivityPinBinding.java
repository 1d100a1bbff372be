/*
 * Binds the activity_pin layout to typed final fields, among them ten TextViews k0 to k9 and four
 * plain Views p1 to p4. inflate builds the tree and hands its root to bind. bind looks up every
 * child by id and passes the results to the constructor in its parameter order; getRoot returns
 * the ConstraintLayout root.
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

public final class ActivityPinBinding implements ViewBinding {
    public final ImageView close;

    public final ImageView del;

    public final LinearLayout dots;

    public final TextView forgot;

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

    public final View p1;

    public final View p2;

    public final View p3;

    public final View p4;

    private final ConstraintLayout rootView;

    /**
     * Nineteen child arguments follow the root, eleven of them TextViews and four plain Views, so
     * the compiler cannot catch a swapped pair; each position must match the lookup at the same
     * position in bind.
     */
    public ActivityPinBinding(ConstraintLayout constraintLayout, ImageView close,
            ImageView del, LinearLayout dots, TextView forgot, TextView k0,
            TextView k1, TextView k2, TextView k3, TextView k4,
            TextView k5, TextView k6, TextView k7, TextView k8,
            TextView k9, LinearLayout keyPad, View p1, View p2, View p3,
            View p4) {
        this.rootView = constraintLayout;
        this.close = close;
        this.del = del;
        this.dots = dots;
        this.forgot = forgot;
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
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    /**
     * Returns the same ConstraintLayout instance for the life of this binding, since the field is
     * final.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until it
     * is attached.
     */
    public static ActivityPinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pin, null, false));
    }

    /**
     * Each lookup returns the first match found while walking the root's children in order, or
     * null when the id is absent, and that null is stored as is; a non-ConstraintLayout root
     * throws ClassCastException.
     */
    public static ActivityPinBinding bind(View rootView) {
        return new ActivityPinBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.close),
                ViewBindings.findChildViewById(rootView, R.id.del),
                ViewBindings.findChildViewById(rootView, R.id.dots),
                ViewBindings.findChildViewById(rootView, R.id.forgot),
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
                ViewBindings.findChildViewById(rootView, R.id.p1),
                ViewBindings.findChildViewById(rootView, R.id.p2),
                ViewBindings.findChildViewById(rootView, R.id.p3),
                ViewBindings.findChildViewById(rootView, R.id.p4));
    }
}
