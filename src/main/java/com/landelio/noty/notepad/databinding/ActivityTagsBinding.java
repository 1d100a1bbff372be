/*
 * Binds the activity_tags layout, including a Material FloatingActionButton named add, to typed
 * final fields. inflate creates the tree and hands its root to bind, which finds each child by id;
 * the constructor stores them and getRoot returns the ConstraintLayout root.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landelio.noty.notepad.R;

public final class ActivityTagsBinding implements ViewBinding {
    public final FloatingActionButton add;

    public final LinearLayout back;

    /**
     * A TextView here, unlike the LinearLayout emptyPan of ActivityTrashBinding.
     */
    public final TextView emptyPan;

    public final FrameLayout progressPan;

    public final RecyclerView rv;

    private final ConstraintLayout rootView;

    public ActivityTagsBinding(ConstraintLayout constraintLayout, FloatingActionButton add,
            LinearLayout back, TextView emptyPan, FrameLayout progressPan, RecyclerView rv) {
        this.rootView = constraintLayout;
        this.add = add;
        this.back = back;
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTagsBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes yield no LayoutParams until it is
        // attached.
        return bind(inflater.inflate(R.layout.activity_tags, null, false));
    }

    /**
     * A missing id gives a null field; a root or child of the wrong class throws
     * ClassCastException.
     */
    public static ActivityTagsBinding bind(View rootView) {
        return new ActivityTagsBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.add),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                ViewBindings.findChildViewById(rootView, R.id.progressPan),
                ViewBindings.findChildViewById(rootView, R.id.rv));
    }
}
