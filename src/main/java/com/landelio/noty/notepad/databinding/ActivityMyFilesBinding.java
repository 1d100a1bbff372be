package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyFilesBinding implements ViewBinding {
    public final LinearLayout back;

    public final LinearLayout emptyPan;

    public final RecyclerView rv;

    public final FrameLayout toolsPan;

    /**
     * Argument order differs from most bindings here: toolsPan comes first and the root layout
     * fourth, so callers must match this order.
     */
    public ActivityMyFilesBinding(FrameLayout toolsPan, LinearLayout back,
            LinearLayout emptyPan, ConstraintLayout constraintLayout, RecyclerView rv) {
        this.back = back;
        this.emptyPan = emptyPan;
        this.rv = rv;
        this.toolsPan = toolsPan;
    }
}
