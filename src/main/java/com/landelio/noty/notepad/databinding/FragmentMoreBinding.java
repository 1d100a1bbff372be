package com.landelio.noty.notepad.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each field is set once in the constructor, so callers reach views directly instead of looking
 * them up by id.
 */
public final class FragmentMoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout disableAds;

    @NonNull
    public final RelativeLayout exit;

    @NonNull
    public final RelativeLayout feedback;

    @NonNull
    public final TextView name;

    /**
     * picture is a CircleImageView from the hdodenhof library, an ImageView subclass, not the
     * plain ImageView used for picture in FragmentMainBinding.
     */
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

    public FragmentMoreBinding(@NonNull ConstraintLayout layout, @NonNull RelativeLayout disableAds,
            @NonNull RelativeLayout exit, @NonNull RelativeLayout feedback, @NonNull TextView name,
            @NonNull CircleImageView picture, @NonNull RelativeLayout rate, @NonNull RelativeLayout setting,
            @NonNull RelativeLayout share, @NonNull ConstraintLayout syncC, @NonNull ImageView syncIC,
            @NonNull TextView syncSub, @NonNull LinearLayout tag, @NonNull LinearLayout trash,
            @NonNull RelativeLayout widgets) {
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
}
