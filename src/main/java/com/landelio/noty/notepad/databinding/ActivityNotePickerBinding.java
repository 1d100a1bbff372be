/*
 * Binds the activity_note_picker layout: inflate creates the tree, bind looks up the children by
 * id, and the constructor stores them along with the ConstraintLayout root that getRoot returns.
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

public final class ActivityNotePickerBinding implements ViewBinding {
    public final LinearLayout back;

    public final LinearLayout emptyPan;

    public final FrameLayout progressPan;

    public final RecyclerView rv;

    private final ConstraintLayout rootView;

    /**
     * The root comes fourth, after progressPan, back and emptyPan; bind follows this order, and
     * because back and emptyPan are both LinearLayouts, swapping them would compile and mis-wire
     * the fields.
     */
    public ActivityNotePickerBinding(FrameLayout progressPan, LinearLayout back,
            LinearLayout emptyPan, ConstraintLayout constraintLayout, RecyclerView rv) {
        this.rootView = constraintLayout;
        this.back = back;
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityNotePickerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_note_picker, null, false));
    }

    /**
     * A missing id leaves its field null; a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public static ActivityNotePickerBinding bind(View rootView) {
        return new ActivityNotePickerBinding(ViewBindings.findChildViewById(rootView, R.id.progressPan),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                (ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.rv));
    }
}
