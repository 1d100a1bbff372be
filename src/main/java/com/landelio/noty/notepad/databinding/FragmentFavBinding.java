package com.landelio.noty.notepad.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor takes a CoordinatorLayout where the activity bindings take a ConstraintLayout.
 */
public final class FragmentFavBinding implements ViewBinding {
    public final LinearLayout emptyPan;

    /**
     * progressPan is a ProgressBar here, whereas the other bindings declare progressPan as a
     * FrameLayout.
     */
    public final ProgressBar progressPan;

    public final RecyclerView rv;

    public FragmentFavBinding(CoordinatorLayout coordinatorLayout, LinearLayout emptyPan,
            ProgressBar progressPan, RecyclerView rv) {
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }
}
