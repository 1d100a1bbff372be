package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haibin.calendarview.CalendarView;

public final class FragmentReminderBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton add;

    /**
     * This is the CalendarView from com.haibin.calendarview, not android.widget.CalendarView.
     * Their APIs differ, so check the import before calling methods on it.
     */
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

    /**
     * Argument order decides which view lands in which field. flCurrent and frame, and dateDay,
     * tvCurrentDay and tvMonthDay, share types, so a mix-up still compiles.
     */
    public FragmentReminderBinding(@NonNull ConstraintLayout layout,
            @NonNull FloatingActionButton add, @NonNull CalendarView calendarView, @NonNull TextView dateDay,
            @NonNull LinearLayout emptyPan, @NonNull FrameLayout flCurrent, @NonNull FrameLayout frame,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvCurrentDay, @NonNull TextView tvMonthDay) {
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
}
