/*
 * Binds the activity_search layout: inflate builds the tree, bind looks up each child by id, and
 * the constructor stores them with the ConstraintLayout root that getRoot returns.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivitySearchBinding implements ViewBinding {
    public final ImageView back;

    public final ImageView cancel;

    public final EditText edittext;

    /**
     * Declared as a TextView here, whereas the emptyPan fields of ActivityMyFilesBinding and
     * ActivityTrashBinding are LinearLayouts, so code shared between those screens cannot treat
     * them alike.
     */
    public final TextView emptyPan;

    public final RecyclerView rv;

    private final ConstraintLayout rootView;

    public ActivitySearchBinding(ConstraintLayout constraintLayout, ImageView back,
            ImageView cancel, EditText edittext, TextView emptyPan, RecyclerView rv) {
        this.rootView = constraintLayout;
        this.back = back;
        this.cancel = cancel;
        this.edittext = edittext;
        this.emptyPan = emptyPan;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so root layout_ attributes give no LayoutParams before
        // attachment.
        return bind(inflater.inflate(R.layout.activity_search, null, false));
    }

    /**
     * A non-ConstraintLayout root throws ClassCastException; missing ids leave null fields.
     */
    public static ActivitySearchBinding bind(View rootView) {
        return new ActivitySearchBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.cancel),
                ViewBindings.findChildViewById(rootView, R.id.edittext),
                ViewBindings.findChildViewById(rootView, R.id.emptyPan),
                ViewBindings.findChildViewById(rootView, R.id.rv));
    }
}
