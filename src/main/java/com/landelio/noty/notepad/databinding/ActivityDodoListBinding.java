/*
 * Binds the views of the activity_dodo_list layout to typed final fields. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each child by id and
 * hands them to the constructor, which only stores them; getRoot returns the ConstraintLayout that
 * bind received.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;

public final class ActivityDodoListBinding implements ViewBinding {
    public final FrameLayout actionHidden;

    public final LinearLayout addItem;

    public final RecyclerView doneRv;

    public final EditText title;

    public final RecyclerView todoRv;

    public final FrameLayout toolsPan;

    private final ConstraintLayout rootView;

    public ActivityDodoListBinding(ConstraintLayout constraintLayout, FrameLayout actionHidden,
            LinearLayout addItem, RecyclerView doneRv, EditText title,
            RecyclerView todoRv, FrameLayout toolsPan) {
        this.rootView = constraintLayout;
        this.actionHidden = actionHidden;
        this.addItem = addItem;
        this.doneRv = doneRv;
        this.title = title;
        this.todoRv = todoRv;
        this.toolsPan = toolsPan;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToRoot false, so the root's layout_ attributes produce no
     * LayoutParams until the returned root is placed in a container.
     */
    public static ActivityDodoListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_dodo_list, null, false));
    }

    /**
     * The root must be a ConstraintLayout or the cast throws ClassCastException. A child whose id
     * is not found is stored as null, and a found child of another view class throws
     * ClassCastException when the argument is converted.
     */
    public static ActivityDodoListBinding bind(View rootView) {
        return new ActivityDodoListBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.actionHidden),
                ViewBindings.findChildViewById(rootView, R.id.addItem),
                ViewBindings.findChildViewById(rootView, R.id.doneRv),
                ViewBindings.findChildViewById(rootView, R.id.title),
                ViewBindings.findChildViewById(rootView, R.id.todoRv),
                ViewBindings.findChildViewById(rootView, R.id.toolsPan));
    }
}
