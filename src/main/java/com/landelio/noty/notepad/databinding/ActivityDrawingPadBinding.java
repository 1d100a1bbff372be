package com.landelio.noty.notepad.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * All fields are final and assigned once in the constructor. Arguments are stored unchecked, so a
 * null argument leaves a null field.
 */
public final class ActivityDrawingPadBinding implements ViewBinding {
    public final ImageView clear;

    public final ImageView close;

    public final FrameLayout colorPad;

    public final ImageView done;

    /**
     * penColor is a plain View, so only generic View methods apply to it.
     */
    public final View penColor;

    public final SignaturePad signaturePad;

    public ActivityDrawingPadBinding(ConstraintLayout constraintLayout, ImageView clear,
            ImageView close, FrameLayout colorPad, ImageView done, View penColor,
            SignaturePad signaturePad) {
        this.clear = clear;
        this.close = close;
        this.colorPad = colorPad;
        this.done = done;
        this.penColor = penColor;
        this.signaturePad = signaturePad;
    }
}
