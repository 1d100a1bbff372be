package com.landelio.noty.notepad.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

/**
 * Only bt and recorderPan are kept. bind() checks that the other children exist, then discards
 * them.
 */
public final class EditorBottomBinding implements ViewBinding {
    public final ConstraintLayout bt;

    public final FrameLayout recorderPan;

    public EditorBottomBinding(ConstraintLayout bt, FrameLayout recorderPan) {
        this.bt = bt;
        this.recorderPan = recorderPan;
    }

    @Override
    public ConstraintLayout getRoot() {
        return bt;
    }

    /**
     * The view must itself be a ConstraintLayout, or the cast throws ClassCastException before any
     * child is checked.
     */
    public static EditorBottomBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i holds the id of the child being checked, used in the error message
        int i = 2131362364;
        // Children are checked in a fixed order, and the first missing one ends the search, so
        // only its id is reported.
        if (((ImageView) ViewBindings.findChildViewById(view, 2131362364)) != null) {
            i = 2131362421;
            if (((RecyclerView) ViewBindings.findChildViewById(view, 2131362421)) != null) {
                i = 2131362446;
                if (((ImageView) ViewBindings.findChildViewById(view, 2131362446)) != null) {
                    i = R.id.image;
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.image)) != null) {
                        i = 2131362838;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362838)) != null) {
                            i = 2131362891;
                            // This is the only child whose reference is passed on, as recorderPan.
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362891);
                            if (frameLayout != null) {
                                i = 2131363145;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131363145)) != null) {
                                    i = 2131363209;
                                    if (((ImageView) ViewBindings.findChildViewById(view, 2131363209)) != null) {
                                        return new EditorBottomBinding(constraintLayout, frameLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing. The message names the resource for the id
        // held in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
