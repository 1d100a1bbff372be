package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Uses the same field names as ActivityNotePickerBinding plus clear, but the root layout comes
 * first in this constructor.
 */
public final class ActivityTrashBinding implements ViewBinding {
    public final LinearLayout back;

    public final ImageView clear;

    public final LinearLayout emptyPan;

    public final FrameLayout progressPan;

    public final RecyclerView rv;

    /**
     * Arguments are stored as given, so a null stays null.
     */
    public ActivityTrashBinding(ConstraintLayout constraintLayout, LinearLayout back, ImageView clear,
            LinearLayout emptyPan, FrameLayout progressPan, RecyclerView rv) {
        this.back = back;
        this.clear = clear;
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }
}
