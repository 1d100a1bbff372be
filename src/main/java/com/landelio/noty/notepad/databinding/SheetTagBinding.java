package com.landelio.noty.notepad.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Has the same dismiss, list and save fields as SheetNoteFilterBinding, with matching types and
 * names.
 */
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

    /**
     * Returns the constructor's rootView, which never changes after construction.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
