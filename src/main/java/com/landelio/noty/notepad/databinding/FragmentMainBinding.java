package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds references to the views of one screen. Every field is final, so a binding never points at
 * different views after it is built.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adHolder;

    @NonNull
    public final ImageView dismissFilters;

    @NonNull
    public final LinearLayout emptyPan;

    @NonNull
    public final ImageView filter;

    @NonNull
    public final RecyclerView filters;

    @NonNull
    public final ConstraintLayout filtersPan;

    @NonNull
    public final LinearLayout newNote;

    @NonNull
    public final TextView newNote2;

    @NonNull
    public final ImageView picture;

    @NonNull
    public final CardView profile;

    @NonNull
    public final ProgressBar progressPan;

    /**
     * rv and filters are both RecyclerViews, and profile and search are both CardViews, so a swap
     * at the call site still compiles.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final CardView search;

    public FragmentMainBinding(@NonNull CoordinatorLayout layout, @NonNull FrameLayout adHolder,
            @NonNull ImageView dismissFilters, @NonNull LinearLayout emptyPan, @NonNull ImageView filter,
            @NonNull RecyclerView filters, @NonNull ConstraintLayout filtersPan, @NonNull LinearLayout newNote,
            @NonNull TextView newNote2, @NonNull ImageView picture, @NonNull CardView profile,
            @NonNull ProgressBar progressPan, @NonNull RecyclerView rv, @NonNull CardView search) {
        this.adHolder = adHolder;
        this.dismissFilters = dismissFilters;
        this.emptyPan = emptyPan;
        this.filter = filter;
        this.filters = filters;
        this.filtersPan = filtersPan;
        this.newNote = newNote;
        this.newNote2 = newNote2;
        this.picture = picture;
        this.profile = profile;
        this.progressPan = progressPan;
        this.rv = rv;
        this.search = search;
    }
}
