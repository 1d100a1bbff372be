package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * btn and price are both TextViews, so passing them in swapped order compiles. getRoot returns the
 * stored FrameLayout.
 */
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
}
