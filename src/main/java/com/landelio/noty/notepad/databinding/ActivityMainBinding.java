/*
 * Binds the activity_main layout: inflate creates the tree, bind finds the mainFrame FrameLayout
 * and the BottomNavigationView by id, and the constructor stores them with the ConstraintLayout
 * root that getRoot returns.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landelio.noty.notepad.R;

public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout mainFrame;

    public final BottomNavigationView navigation;

    private final ConstraintLayout rootView;

    public ActivityMainBinding(ConstraintLayout constraintLayout, FrameLayout mainFrame,
            BottomNavigationView navigation) {
        this.rootView = constraintLayout;
        this.mainFrame = mainFrame;
        this.navigation = navigation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root layout_ attributes get no LayoutParams until attached.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Throws ClassCastException for a non-ConstraintLayout root; either child missing by id is
     * stored as null.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.mainFrame),
                ViewBindings.findChildViewById(rootView, R.id.navigation));
    }
}
