package com.landelio.noty.notepad.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsBinding implements ViewBinding {
    public final LinearLayout aftercall;

    public final LinearLayout back;

    public final LinearLayout changePass;

    public final LinearLayout pp;

    public final LinearLayout pps;

    public final SwitchCompat swAutoSync;

    public final SwitchCompat swBar;

    public final SwitchCompat swLock;

    public final SwitchCompat swMask;

    /**
     * Despite its prefix, swTheme is a LinearLayout, not a SwitchCompat, so it has no checked
     * state to read.
     */
    public final LinearLayout swTheme;

    /**
     * Six LinearLayout and four SwitchCompat parameters share types, so a swapped pair compiles
     * unnoticed.
     */
    public ActivitySettingsBinding(ConstraintLayout constraintLayout, LinearLayout aftercall,
            LinearLayout back, LinearLayout changePass, LinearLayout pp,
            LinearLayout pps, SwitchCompat swAutoSync, SwitchCompat swBar,
            SwitchCompat swLock, SwitchCompat swMask, LinearLayout swTheme) {
        this.aftercall = aftercall;
        this.back = back;
        this.changePass = changePass;
        this.pp = pp;
        this.pps = pps;
        this.swAutoSync = swAutoSync;
        this.swBar = swBar;
        this.swLock = swLock;
        this.swMask = swMask;
        this.swTheme = swTheme;
    }
}
