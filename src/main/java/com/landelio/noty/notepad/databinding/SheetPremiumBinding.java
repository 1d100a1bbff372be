/*
 * Gives typed access to two TextViews inside a FrameLayout-rooted view that the caller has already
 * inflated; it offers bind but no inflate.
 */
package com.landelio.noty.notepad.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class SheetPremiumBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btn;

    @NonNull
    public final TextView price;

    public SheetPremiumBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
            @NonNull TextView price) {
        this.rootView = rootView;
        this.btn = btn;
        this.price = price;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SheetPremiumBinding bind(View rootView) {
        // btn and price share a type, so swapping these lookups would still run. A root that is
        // not a FrameLayout throws ClassCastException.
        return new SheetPremiumBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.btn),
                ViewBindings.findChildViewById(rootView, R.id.price));
    }
}
