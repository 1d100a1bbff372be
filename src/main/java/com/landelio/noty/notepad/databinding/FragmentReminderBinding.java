/*
 * Gives typed access to the views of the fragment_reminder layout, including a floating action
 * button, a CalendarView from the haibin calendar library and a RecyclerView. inflate builds
 * R.layout.fragment_reminder and passes the root to bind. bind resolves nine child ids once and
 * hands them to the constructor. getRoot returns the private ConstraintLayout root.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haibin.calendarview.CalendarView;
import com.landelio.noty.notepad.R;

public final class FragmentReminderBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton add;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final TextView dateDay;

    @NonNull
    public final LinearLayout emptyPan;

    @NonNull
    public final FrameLayout flCurrent;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCurrentDay;

    @NonNull
    public final TextView tvMonthDay;

    private final ConstraintLayout rootView;

    /**
     * Stores the arguments unchanged, with no null checks.
     */
    public FragmentReminderBinding(@NonNull ConstraintLayout layout,
            @NonNull FloatingActionButton add, @NonNull CalendarView calendarView, @NonNull TextView dateDay,
            @NonNull LinearLayout emptyPan, @NonNull FrameLayout flCurrent, @NonNull FrameLayout frame,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvCurrentDay, @NonNull TextView tvMonthDay) {
        this.rootView = layout;
        this.add = add;
        this.calendarView = calendarView;
        this.dateDay = dateDay;
        this.emptyPan = emptyPan;
        this.flCurrent = flCurrent;
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.tvCurrentDay = tvCurrentDay;
        this.tvMonthDay = tvMonthDay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so the returned view is the layout root that bind expects. A true
     * attachToParent then adds it to parent, which must be non-null.
     */
    public static FragmentReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReminderBinding bind(View rootView) {
        // Order must match the constructor. The three TextView slots and the two FrameLayout slots
        // could be swapped with no error, while any other mismatch throws ClassCastException at
        // run time. An absent id gives null for its field.
        return new FragmentReminderBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.add),
                ViewBindings.findChildViewById(rootView, R.id.calendarView),
                ViewBindings.findChildViewById(rootView, R.id.dateDay),
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                ViewBindings.findChildViewById(rootView, R.id.flCurrent),
                ViewBindings.findChildViewById(rootView, R.id.frame),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView),
                ViewBindings.findChildViewById(rootView, R.id.tvCurrentDay),
                ViewBindings.findChildViewById(rootView, R.id.tvMonthDay));
    }
}
