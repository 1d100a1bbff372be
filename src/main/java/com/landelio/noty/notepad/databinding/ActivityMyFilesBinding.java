/*
 * Binds the activity_my_files layout: inflate builds the tree and passes its root to bind, which
 * finds the children by id and passes them with the root to the constructor, and getRoot returns
 * that root.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivityMyFilesBinding implements ViewBinding {
    public final LinearLayout back;

    public final LinearLayout emptyPan;

    public final RecyclerView rv;

    public final FrameLayout toolsPan;

    private final ConstraintLayout rootView;

    /**
     * Takes the root as its fourth argument, after toolsPan, back and emptyPan, not first; bind
     * passes arguments in this same order, and back and emptyPan share the LinearLayout type, so a
     * swap between them would still compile.
     */
    public ActivityMyFilesBinding(FrameLayout toolsPan, LinearLayout back,
            LinearLayout emptyPan, ConstraintLayout constraintLayout, RecyclerView rv) {
        this.rootView = constraintLayout;
        this.back = back;
        this.emptyPan = emptyPan;
        this.rv = rv;
        this.toolsPan = toolsPan;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMyFilesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_my_files, null, false));
    }

    public static ActivityMyFilesBinding bind(View rootView) {
        return new ActivityMyFilesBinding(ViewBindings.findChildViewById(rootView, R.id.toolsPan),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                (ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.rv));
    }
}
