package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityNotePickerBinding implements ViewBinding {
    public final LinearLayout back;

    public final LinearLayout emptyPan;

    public final FrameLayout progressPan;

    public final RecyclerView rv;

    /**
     * As in ActivityMyFilesBinding, progressPan comes first and the root layout fourth. The two
     * LinearLayout arguments can swap without a compile error.
     */
    public ActivityNotePickerBinding(FrameLayout progressPan, LinearLayout back,
            LinearLayout emptyPan, ConstraintLayout constraintLayout, RecyclerView rv) {
        this.back = back;
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }
}
