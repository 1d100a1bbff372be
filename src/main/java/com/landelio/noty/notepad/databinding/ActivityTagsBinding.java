package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Fields are final and stored unchecked by the constructor.
 */
public final class ActivityTagsBinding implements ViewBinding {
    public final FloatingActionButton add;

    public final LinearLayout back;

    /**
     * emptyPan is a TextView here and progressPan a FrameLayout. Other bindings use other types
     * under the same names.
     */
    public final TextView emptyPan;

    public final FrameLayout progressPan;

    public final RecyclerView rv;

    public ActivityTagsBinding(ConstraintLayout constraintLayout, FloatingActionButton add,
            LinearLayout back, TextView emptyPan, FrameLayout progressPan, RecyclerView rv) {
        this.add = add;
        this.back = back;
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }
}
