/*
 * Gives typed access to the views of the fragment_more layout, whose root is a ConstraintLayout.
 * inflate builds R.layout.fragment_more and passes the new root to bind. bind resolves fourteen
 * child ids beneath it once and hands them to the constructor, which keeps them in public final
 * fields, while getRoot returns the private root. One child, syncC, is itself a ConstraintLayout,
 * and picture is a CircleImageView.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import com.landelio.noty.notepad.R;

public final class FragmentMoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout disableAds;

    @NonNull
    public final RelativeLayout exit;

    @NonNull
    public final RelativeLayout feedback;

    @NonNull
    public final TextView name;

    @NonNull
    public final CircleImageView picture;

    @NonNull
    public final RelativeLayout rate;

    @NonNull
    public final RelativeLayout setting;

    @NonNull
    public final RelativeLayout share;

    @NonNull
    public final ConstraintLayout syncC;

    @NonNull
    public final ImageView syncIC;

    @NonNull
    public final TextView syncSub;

    @NonNull
    public final LinearLayout tag;

    @NonNull
    public final LinearLayout trash;

    @NonNull
    public final RelativeLayout widgets;

    /**
     * Private, and read only through getRoot, which returns it as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Keeps each reference as passed; nothing here checks for null.
     */
    public FragmentMoreBinding(@NonNull ConstraintLayout layout, @NonNull RelativeLayout disableAds,
            @NonNull RelativeLayout exit, @NonNull RelativeLayout feedback, @NonNull TextView name,
            @NonNull CircleImageView picture, @NonNull RelativeLayout rate, @NonNull RelativeLayout setting,
            @NonNull RelativeLayout share, @NonNull ConstraintLayout syncC, @NonNull ImageView syncIC,
            @NonNull TextView syncSub, @NonNull LinearLayout tag, @NonNull LinearLayout trash,
            @NonNull RelativeLayout widgets) {
        this.rootView = layout;
        this.disableAds = disableAds;
        this.exit = exit;
        this.feedback = feedback;
        this.name = name;
        this.picture = picture;
        this.rate = rate;
        this.setting = setting;
        this.share = share;
        this.syncC = syncC;
        this.syncIC = syncIC;
        this.syncSub = syncSub;
        this.tag = tag;
        this.trash = trash;
        this.widgets = widgets;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false to the inflater makes it return the layout root rather than parent, while
     * parent still provides layout params. Attaching, if asked, happens afterwards through
     * addView, which needs a non-null parent.
     */
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMoreBinding bind(View rootView) {
        // Lookups follow constructor order, and each one's cast type comes from its parameter. The
        // seven RelativeLayout slots, two TextView slots and two LinearLayout slots could be
        // swapped without any error. A root that is not a ConstraintLayout throws
        // ClassCastException, and a missing id leaves that field null.
        return new FragmentMoreBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.disableAds),
                ViewBindings.findChildViewById(rootView, R.id.exit),
                ViewBindings.findChildViewById(rootView, R.id.feedback),
                ViewBindings.findChildViewById(rootView, R.id.name),
                ViewBindings.findChildViewById(rootView, R.id.picture),
                ViewBindings.findChildViewById(rootView, R.id.rate),
                ViewBindings.findChildViewById(rootView, R.id.setting),
                ViewBindings.findChildViewById(rootView, R.id.share),
                ViewBindings.findChildViewById(rootView, R.id.syncC),
                ViewBindings.findChildViewById(rootView, R.id.syncIC),
                ViewBindings.findChildViewById(rootView, R.id.syncSub),
                ViewBindings.findChildViewById(rootView, R.id.tag),
                ViewBindings.findChildViewById(rootView, R.id.trash),
                ViewBindings.findChildViewById(rootView, R.id.widgets));
    }
}
