/*
 * Binds the fragment_fav layout, whose root is a CoordinatorLayout, to fields for emptyPan,
 * progressPan and rv. inflate builds the tree under an optional parent and passes its root to
 * bind, which finds the children by id for the constructor.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class FragmentFavBinding implements ViewBinding {
    public final LinearLayout emptyPan;

    public final ProgressBar progressPan;

    public final RecyclerView rv;

    private final CoordinatorLayout rootView;

    public FragmentFavBinding(CoordinatorLayout coordinatorLayout, LinearLayout emptyPan,
            ProgressBar progressPan, RecyclerView rv) {
        this.rootView = coordinatorLayout;
        this.emptyPan = emptyPan;
        this.progressPan = progressPan;
        this.rv = rv;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentFavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout_ attributes become LayoutParams for that
        // parent even though it is not attached yet.
        View root = inflater.inflate(R.layout.fragment_fav, parent, false);
        // Attachment is done by hand after inflation; a true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a CoordinatorLayout throws ClassCastException; missing ids leave null
     * fields.
     */
    public static FragmentFavBinding bind(View rootView) {
        return new FragmentFavBinding((CoordinatorLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                ViewBindings.findChildViewById(rootView, R.id.progressPan),
                ViewBindings.findChildViewById(rootView, R.id.rv));
    }
}
