/*
 * Gives typed access to the views of the fragment_main layout, so callers don't repeat id lookups.
 * A caller either uses inflate, which builds R.layout.fragment_main and hands its root to bind, or
 * calls bind on a root it already has. bind resolves thirteen child ids once and passes them to
 * the constructor, which keeps them in public final fields. The root is held privately and getRoot
 * returns it. References are captured once, so views later swapped into the hierarchy are not
 * seen.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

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

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final CardView search;

    /**
     * Private, unlike the child fields. getRoot is its only reader and returns it typed as
     * CoordinatorLayout, so callers need no cast.
     */
    private final CoordinatorLayout rootView;

    /**
     * Stores every argument as given, with no null or type checks of its own.
     */
    public FragmentMainBinding(@NonNull CoordinatorLayout layout, @NonNull FrameLayout adHolder,
            @NonNull ImageView dismissFilters, @NonNull LinearLayout emptyPan, @NonNull ImageView filter,
            @NonNull RecyclerView filters, @NonNull ConstraintLayout filtersPan, @NonNull LinearLayout newNote,
            @NonNull TextView newNote2, @NonNull ImageView picture, @NonNull CardView profile,
            @NonNull ProgressBar progressPan, @NonNull RecyclerView rv, @NonNull CardView search) {
        this.rootView = layout;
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

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach forced to false so the inflater returns the layout root itself, which
     * bind must receive. parent still supplies the layout params.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View rootView) {
        // The root cast throws ClassCastException unless the layout root is a CoordinatorLayout.
        // Each lookup takes its type from the matching constructor parameter, so lookups must keep
        // the constructor's order. A lookup placed against a different view type fails at run
        // time, while a swap between same-typed slots such as filters and rv goes unnoticed. An id
        // absent from the tree yields null for that field.
        return new FragmentMainBinding((CoordinatorLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.adHolder),
                ViewBindings.findChildViewById(rootView, R.id.dismissFilters),
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                ViewBindings.findChildViewById(rootView, R.id.filter),
                ViewBindings.findChildViewById(rootView, R.id.filters),
                ViewBindings.findChildViewById(rootView, R.id.filtersPan),
                ViewBindings.findChildViewById(rootView, R.id.newNote),
                ViewBindings.findChildViewById(rootView, R.id.newNote2),
                ViewBindings.findChildViewById(rootView, R.id.picture),
                ViewBindings.findChildViewById(rootView, R.id.profile),
                ViewBindings.findChildViewById(rootView, R.id.progressPan),
                ViewBindings.findChildViewById(rootView, R.id.rv),
                ViewBindings.findChildViewById(rootView, R.id.search));
    }
}
