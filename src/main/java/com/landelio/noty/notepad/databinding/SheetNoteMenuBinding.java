/*
 * Gives typed access to the views of the sheet_note_menu layout, which has a FrameLayout root.
 * inflate builds R.layout.sheet_note_menu and passes its root to bind, which resolves twelve child
 * ids once and hands them to the constructor. rootView is public and is also returned by getRoot.
 * Eight of the children are LinearLayouts, alongside one ImageView, two TextViews and a
 * RecyclerView.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class SheetNoteMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout copy;

    @NonNull
    public final LinearLayout delete;

    @NonNull
    public final LinearLayout files;

    @NonNull
    public final LinearLayout lock;

    @NonNull
    public final ImageView lockIc;

    @NonNull
    public final TextView lockTv;

    @NonNull
    public final LinearLayout pin;

    @NonNull
    public final TextView pinTv;

    @NonNull
    public final LinearLayout reminder;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final LinearLayout tags;

    /**
     * Stores the references unchanged with no checks; bind supplies them in exactly this order.
     */
    public SheetNoteMenuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout copy,
            @NonNull LinearLayout delete, @NonNull LinearLayout files, @NonNull LinearLayout lock,
            @NonNull ImageView lockIc, @NonNull TextView lockTv, @NonNull LinearLayout pin,
            @NonNull TextView pinTv, @NonNull LinearLayout reminder, @NonNull RecyclerView rv,
            @NonNull LinearLayout share, @NonNull LinearLayout tags) {
        this.rootView = rootView;
        this.copy = copy;
        this.delete = delete;
        this.files = files;
        this.lock = lock;
        this.lockIc = lockIc;
        this.lockTv = lockTv;
        this.pin = pin;
        this.pinTv = pinTv;
        this.reminder = reminder;
        this.rv = rv;
        this.share = share;
        this.tags = tags;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false so that bind receives the layout root. If attachToParent
     * is true, parent must be non-null for addView.
     */
    public static SheetNoteMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_note_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetNoteMenuBinding bind(View rootView) {
        // Lookup order decides which field gets which view. Swapping two of the eight LinearLayout
        // lookups, or lockTv and pinTv, compiles and runs but wires the wrong views, while a
        // mismatch across types throws ClassCastException. A root other than a FrameLayout also
        // throws, and an absent id leaves null.
        return new SheetNoteMenuBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.copy),
                ViewBindings.findChildViewById(rootView, R.id.delete),
                ViewBindings.findChildViewById(rootView, R.id.files),
                ViewBindings.findChildViewById(rootView, R.id.lock),
                ViewBindings.findChildViewById(rootView, R.id.lockIc),
                ViewBindings.findChildViewById(rootView, R.id.lockTv),
                ViewBindings.findChildViewById(rootView, R.id.pin),
                ViewBindings.findChildViewById(rootView, R.id.pinTv),
                ViewBindings.findChildViewById(rootView, R.id.reminder),
                ViewBindings.findChildViewById(rootView, R.id.rv),
                ViewBindings.findChildViewById(rootView, R.id.share),
                ViewBindings.findChildViewById(rootView, R.id.tags));
    }
}
