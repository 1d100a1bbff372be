package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Fields are final and hold exactly the arguments passed, null included.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout mainFrame;

    public final BottomNavigationView navigation;

    public ActivityMainBinding(ConstraintLayout constraintLayout, FrameLayout mainFrame,
            BottomNavigationView navigation) {
        this.mainFrame = mainFrame;
        this.navigation = navigation;
    }
}
