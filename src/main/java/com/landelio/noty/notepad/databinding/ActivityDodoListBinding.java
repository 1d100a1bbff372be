package com.landelio.noty.notepad.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout. Every field is final and set only in the constructor, which
 * stores each argument as given with no null checks.
 */
public final class ActivityDodoListBinding implements ViewBinding {
    public final FrameLayout actionHidden;

    public final LinearLayout addItem;

    public final RecyclerView doneRv;

    public final EditText title;

    public final RecyclerView todoRv;

    public final FrameLayout toolsPan;

    public ActivityDodoListBinding(ConstraintLayout constraintLayout, FrameLayout actionHidden,
            LinearLayout addItem, RecyclerView doneRv, EditText title,
            RecyclerView todoRv, FrameLayout toolsPan) {
        this.actionHidden = actionHidden;
        this.addItem = addItem;
        this.doneRv = doneRv;
        this.title = title;
        this.todoRv = todoRv;
        this.toolsPan = toolsPan;
    }
}
