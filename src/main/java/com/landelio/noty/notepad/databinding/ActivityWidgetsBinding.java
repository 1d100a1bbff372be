/*
 * Binds the activity_widgets layout, a TextView btn and five LinearLayouts, to typed final fields.
 * inflate builds the tree and passes the root to bind, which finds each child by id; the
 * constructor stores them and getRoot returns the ConstraintLayout root.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivityWidgetsBinding implements ViewBinding {
    public final LinearLayout back;

    public final TextView btn;

    public final LinearLayout note;

    public final LinearLayout reminder;

    public final LinearLayout todo;

    public final LinearLayout tools;

    private final ConstraintLayout rootView;

    /**
     * Five of the six child arguments are LinearLayouts, so a swapped pair compiles; keep the
     * order in step with bind.
     */
    public ActivityWidgetsBinding(ConstraintLayout constraintLayout, LinearLayout back, TextView btn,
            LinearLayout note, LinearLayout reminder, LinearLayout todo,
            LinearLayout tools) {
        this.rootView = constraintLayout;
        this.back = back;
        this.btn = btn;
        this.note = note;
        this.reminder = reminder;
        this.todo = todo;
        this.tools = tools;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityWidgetsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes give no LayoutParams until
        // attached.
        return bind(inflater.inflate(R.layout.activity_widgets, null, false));
    }

    /**
     * Missing ids leave fields null; a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public static ActivityWidgetsBinding bind(View rootView) {
        return new ActivityWidgetsBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.btn),
                ViewBindings.findChildViewById(rootView, R.id.note),
                ViewBindings.findChildViewById(rootView, R.id.reminder),
                ViewBindings.findChildViewById(rootView, R.id.todo),
                ViewBindings.findChildViewById(rootView, R.id.tools));
    }
}
