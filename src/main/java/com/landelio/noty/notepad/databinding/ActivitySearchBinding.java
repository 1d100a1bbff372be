package com.landelio.noty.notepad.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set unchecked in the constructor.
 */
public final class ActivitySearchBinding implements ViewBinding {
    public final ImageView back;

    public final ImageView cancel;

    public final EditText edittext;

    /**
     * Here emptyPan is a TextView, unlike the LinearLayout emptyPan of ActivityMyFilesBinding and
     * ActivityTrashBinding.
     */
    public final TextView emptyPan;

    public final RecyclerView rv;

    public ActivitySearchBinding(ConstraintLayout constraintLayout, ImageView back,
            ImageView cancel, EditText edittext, TextView emptyPan, RecyclerView rv) {
        this.back = back;
        this.cancel = cancel;
        this.edittext = edittext;
        this.emptyPan = emptyPan;
        this.rv = rv;
    }
}
