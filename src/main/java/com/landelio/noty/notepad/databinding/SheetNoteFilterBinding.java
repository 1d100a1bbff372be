/*
 * Gives typed access to the views of the sheet_note_filter layout, whose root is a FrameLayout.
 * inflate builds R.layout.sheet_note_filter and hands the root to bind. bind resolves twelve child
 * ids once and passes them to the constructor. Unlike the fragment bindings, rootView is a public
 * field, and getRoot returns that same object, so callers can use either.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;
import com.nex3z.flowlayout.FlowLayout;

public final class SheetNoteFilterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView check1;

    @NonNull
    public final ImageView check2;

    @NonNull
    public final ImageView check3;

    @NonNull
    public final ImageView dismiss;

    @NonNull
    public final FlowLayout list;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView save;

    @NonNull
    public final RelativeLayout sort1;

    @NonNull
    public final RelativeLayout sort2;

    @NonNull
    public final RelativeLayout sort3;

    @NonNull
    public final LinearLayout viewGrid;

    @NonNull
    public final LinearLayout viewList;

    /**
     * Keeps every argument as given. check1 to check3 share one type and sort1 to sort3 share
     * another, so within each group nothing but argument order tells the views apart.
     */
    public SheetNoteFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageView check1,
            @NonNull ImageView check2, @NonNull ImageView check3, @NonNull ImageView dismiss,
            @NonNull FlowLayout list, @NonNull RecyclerView rv, @NonNull ImageView save,
            @NonNull RelativeLayout sort1, @NonNull RelativeLayout sort2, @NonNull RelativeLayout sort3,
            @NonNull LinearLayout viewGrid, @NonNull LinearLayout viewList) {
        this.rootView = rootView;
        this.check1 = check1;
        this.check2 = check2;
        this.check3 = check3;
        this.dismiss = dismiss;
        this.list = list;
        this.rv = rv;
        this.save = save;
        this.sort1 = sort1;
        this.sort2 = sort2;
        this.sort3 = sort3;
        this.viewGrid = viewGrid;
        this.viewList = viewList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so the inflater returns the FrameLayout root, then attaches by hand when
     * asked. parent must be non-null in that case.
     */
    public static SheetNoteFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_note_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetNoteFilterBinding bind(View rootView) {
        // Each lookup's cast is chosen by the constructor parameter it fills. The five ImageView
        // slots, three RelativeLayout slots and two LinearLayout slots can be reordered without
        // any error, while a lookup placed against a slot of another type throws
        // ClassCastException. A missing id stores null.
        return new SheetNoteFilterBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.check1),
                ViewBindings.findChildViewById(rootView, R.id.check2),
                ViewBindings.findChildViewById(rootView, R.id.check3),
                ViewBindings.findChildViewById(rootView, R.id.dismiss),
                ViewBindings.findChildViewById(rootView, R.id.list),
                ViewBindings.findChildViewById(rootView, R.id.rv),
                ViewBindings.findChildViewById(rootView, R.id.save),
                ViewBindings.findChildViewById(rootView, R.id.sort1),
                ViewBindings.findChildViewById(rootView, R.id.sort2),
                ViewBindings.findChildViewById(rootView, R.id.sort3),
                ViewBindings.findChildViewById(rootView, R.id.viewGrid),
                ViewBindings.findChildViewById(rootView, R.id.viewList));
    }
}
