/*
 * Binds the activity_settings layout, four SwitchCompat toggles and six LinearLayouts, to typed
 * final fields. inflate builds the tree and passes its root to bind, which finds each child by id
 * for the constructor; getRoot returns the ConstraintLayout root.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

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
     * A LinearLayout despite sharing the sw prefix with the four SwitchCompat fields, so it has no
     * checked state through this field's type.
     */
    public final LinearLayout swTheme;

    private final ConstraintLayout rootView;

    /**
     * Ten child arguments follow the root, six LinearLayouts and four SwitchCompats, so swapping
     * two of one type compiles without complaint; keep the order matching bind.
     */
    public ActivitySettingsBinding(ConstraintLayout constraintLayout, LinearLayout aftercall,
            LinearLayout back, LinearLayout changePass, LinearLayout pp,
            LinearLayout pps, SwitchCompat swAutoSync, SwitchCompat swBar,
            SwitchCompat swLock, SwitchCompat swMask, LinearLayout swTheme) {
        this.rootView = constraintLayout;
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

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes give no LayoutParams until it is
        // attached.
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    /**
     * Missing ids leave null fields; a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public static ActivitySettingsBinding bind(View rootView) {
        return new ActivitySettingsBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.aftercall),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.changePass),
                ViewBindings.findChildViewById(rootView, R.id.pp),
                ViewBindings.findChildViewById(rootView, R.id.pps),
                ViewBindings.findChildViewById(rootView, R.id.swAutoSync),
                ViewBindings.findChildViewById(rootView, R.id.swBar),
                ViewBindings.findChildViewById(rootView, R.id.swLock),
                ViewBindings.findChildViewById(rootView, R.id.swMask),
                ViewBindings.findChildViewById(rootView, R.id.swTheme));
    }
}
