/*
 * Validates and binds a subtree whose root is a ConstraintLayout, keeping only the root and the
 * recorderPan FrameLayout. bind checks eight children by id in a fixed order and throws
 * NullPointerException naming the first one absent. There is no inflate, so callers pass a view
 * that already exists, as ActivityEditorBinding.bind does with its child whose id is bt.
 */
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

public final class EditorBottomBinding implements ViewBinding {
    /**
     * The root view that getRoot returns; bind casts the given view to ConstraintLayout, so any
     * other root class throws ClassCastException.
     */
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
     * A null view also ends in NullPointerException: findChildViewById returns null for it, so the
     * first check fails and view.getResources() is called on null.
     */
    public static EditorBottomBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Holds the id of the child being checked, used in the error message
        int id = R.id.done;
        // Each success moves id to the next child before its lookup, so if done, fileRv and fonts
        // exist but image does not, id holds R.id.image when the chain stops and the message names
        // image.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.done)) != null) {
            id = R.id.fileRv;
            if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.fileRv)) != null) {
                id = R.id.fonts;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.fonts)) != null) {
                    id = R.id.image;
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.image)) != null) {
                        id = R.id.ll_top2;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_top2)) != null) {
                            id = R.id.recorderPan;
                            // The only checked child that is kept; the other seven must exist but
                            // are not stored.
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.recorderPan);
                            if (frameLayout != null) {
                                id = R.id.tolsbar;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.tolsbar)) != null) {
                                    id = R.id.voice;
                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.voice)) != null) {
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
        // held in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
