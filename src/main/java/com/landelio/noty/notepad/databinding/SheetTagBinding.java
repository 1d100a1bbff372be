/*
 * Gives typed access to the sheet_tag layout: two ImageViews and a FlowLayout under a FrameLayout
 * root. inflate builds R.layout.sheet_tag and passes the root to bind, which resolves the three
 * ids once. rootView is public and is also returned by getRoot.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;
import com.nex3z.flowlayout.FlowLayout;

public final class SheetTagBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView dismiss;

    @NonNull
    public final FlowLayout list;

    @NonNull
    public final ImageView save;

    public SheetTagBinding(@NonNull FrameLayout rootView, @NonNull ImageView dismiss,
            @NonNull FlowLayout list, @NonNull ImageView save) {
        this.rootView = rootView;
        this.dismiss = dismiss;
        this.list = list;
        this.save = save;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so the layout root comes back; attaching by hand then needs a non-null
     * parent.
     */
    public static SheetTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetTagBinding bind(View rootView) {
        // dismiss and save are both ImageViews, so only their order here tells them apart. An
        // absent id stores null.
        return new SheetTagBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.dismiss),
                ViewBindings.findChildViewById(rootView, R.id.list),
                ViewBindings.findChildViewById(rootView, R.id.save));
    }
}
