/*
 * Binds the views of the activity_drawing_pad layout, including a SignaturePad, to typed final
 * fields. inflate creates the tree and hands its root to bind, which finds each child by id for
 * the constructor to store; getRoot returns the ConstraintLayout root.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.landelio.noty.notepad.R;

public final class ActivityDrawingPadBinding implements ViewBinding {
    public final ImageView clear;

    public final ImageView close;

    public final FrameLayout colorPad;

    public final ImageView done;

    /**
     * Typed as plain View, so bind accepts any view class under the penColor id without a
     * ClassCastException.
     */
    public final View penColor;

    public final SignaturePad signaturePad;

    private final ConstraintLayout rootView;

    public ActivityDrawingPadBinding(ConstraintLayout constraintLayout, ImageView clear,
            ImageView close, FrameLayout colorPad, ImageView done, View penColor,
            SignaturePad signaturePad) {
        this.rootView = constraintLayout;
        this.clear = clear;
        this.close = close;
        this.colorPad = colorPad;
        this.done = done;
        this.penColor = penColor;
        this.signaturePad = signaturePad;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityDrawingPadBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes yield no LayoutParams until it is
        // attached.
        return bind(inflater.inflate(R.layout.activity_drawing_pad, null, false));
    }

    /**
     * Fails with ClassCastException if the root is not a ConstraintLayout; children missing from
     * the tree arrive as null fields.
     */
    public static ActivityDrawingPadBinding bind(View rootView) {
        return new ActivityDrawingPadBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.clear),
                ViewBindings.findChildViewById(rootView, R.id.close),
                ViewBindings.findChildViewById(rootView, R.id.colorPad),
                ViewBindings.findChildViewById(rootView, R.id.done),
                ViewBindings.findChildViewById(rootView, R.id.penColor),
                ViewBindings.findChildViewById(rootView, R.id.signaturePad));
    }
}
