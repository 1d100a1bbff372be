package com.landelio.noty.notepad.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and assigned once, unchecked, from the constructor.
 */
public final class ActivityReminderBinding implements ViewBinding {
    public final ImageView back;

    public final LinearLayout btnPan;

    public final TextView cancelButton;

    public final TextView date;

    /**
     * dateC and timeC are ConstraintLayout containers, separate from the date and time TextViews.
     */
    public final ConstraintLayout dateC;

    public final TextView doneButton;

    public final TextView s1;

    public final TextView s2;

    public final TextView s3;

    public final TextView save;

    public final TextView time;

    public final ConstraintLayout timeC;

    /**
     * Nine TextView parameters sit among the others, so a misordered call compiles and binds the
     * wrong views.
     */
    public ActivityReminderBinding(ConstraintLayout constraintLayout, ImageView back,
            LinearLayout btnPan, TextView cancelButton, TextView date, ConstraintLayout dateC,
            TextView doneButton, TextView s1, TextView s2, TextView s3, TextView save,
            TextView time, ConstraintLayout timeC) {
        this.back = back;
        this.btnPan = btnPan;
        this.cancelButton = cancelButton;
        this.date = date;
        this.dateC = dateC;
        this.doneButton = doneButton;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.save = save;
        this.time = time;
        this.timeC = timeC;
    }
}
