/*
 * Binds the activity_trash layout: inflate builds the tree, bind looks up the five children by id,
 * and the constructor stores them with the ConstraintLayout root returned by getRoot.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivityTrashBinding implements ViewBinding {
    public final LinearLayout back;

    public final ImageView clear;

    public final LinearLayout emptyPan;

    public final FrameLayout progressPan;

    public final RecyclerView rv;

    private final ConstraintLayout rootView;

    /**
     * Unlike ActivityMyFilesBinding, the root comes first here; back and emptyPan are both
     * LinearLayouts, so swapping them would compile, and the order must match bind.
     */
    public ActivityTrashBinding(ConstraintLayout constraintLayout, LinearLayout back, ImageView clear,
            LinearLayout emptyPan, FrameLayout progressPan, RecyclerView rv) {
        this.rootView = constraintLayout;
        this.back = back;
        this.clear = clear;
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTrashBinding inflate(LayoutInflater inflater) {
        // No parent is given, so root layout_ attributes produce no LayoutParams until attachment.
        return bind(inflater.inflate(R.layout.activity_trash, null, false));
    }

    /**
     * Absent ids become null fields; a non-ConstraintLayout root throws ClassCastException.
     */
    public static ActivityTrashBinding bind(View rootView) {
        return new ActivityTrashBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.clear),
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                ViewBindings.findChildViewById(rootView, R.id.progressPan),
                ViewBindings.findChildViewById(rootView, R.id.rv));
    }
}
