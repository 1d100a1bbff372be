package com.landelio.noty.notepad.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and assigned once. The constructor stores each argument as given, null
 * included.
 */
public final class ActivityWidgetsBinding implements ViewBinding {
    public final LinearLayout back;

    public final TextView btn;

    public final LinearLayout note;

    public final LinearLayout reminder;

    public final LinearLayout todo;

    public final LinearLayout tools;

    /**
     * Five LinearLayout parameters share a type, so their order must match the fields.
     */
    public ActivityWidgetsBinding(ConstraintLayout constraintLayout, LinearLayout back, TextView btn,
            LinearLayout note, LinearLayout reminder, LinearLayout todo,
            LinearLayout tools) {
        this.back = back;
        this.btn = btn;
        this.note = note;
        this.reminder = reminder;
        this.todo = todo;
        this.tools = tools;
    }
}
