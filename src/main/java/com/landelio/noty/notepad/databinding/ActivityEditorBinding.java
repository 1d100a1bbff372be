/*
 * Binds the activity_editor layout, whose root is a ConstraintLayout, to typed final fields,
 * including a NoteEditor and a nested EditorBottomBinding for the child with id bt. inflate
 * creates the tree and passes its root to bind. bind looks up each child with
 * ViewBindings.findChildViewById and delegates the bt subtree to EditorBottomBinding.bind, and the
 * constructor stores the results; getRoot returns the root that bind received.
 */
package com.landelio.noty.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.views.customs.NoteEditor;

public final class ActivityEditorBinding implements ViewBinding {
    public final FrameLayout actionHidden;

    public final LinearLayout bottom;

    /**
     * Built by EditorBottomBinding.bind, which throws NullPointerException when the bt child or
     * any child it checks is missing, so once construction succeeds this field is never null,
     * unlike the other child fields.
     */
    public final EditorBottomBinding bt;

    public final ImageView closeFormat;

    public final NoteEditor noteEditor;

    public final TextView sizeBody;

    public final TextView sizeHeading;

    public final HorizontalScrollView sizeScr;

    public final TextView sizeSubheading;

    public final TextView sizeTitle;

    public final FrameLayout styleBold;

    public final FrameLayout styleItalic;

    public final FrameLayout styleStrike;

    public final FrameLayout styleUnderline;

    public final EditText title;

    public final FrameLayout toolsPan;

    private final ConstraintLayout rootView;

    /**
     * Arguments are positional and several share a type, such as the four style FrameLayouts and
     * the four size TextViews, so swapping two of them compiles but wires the wrong views; keep
     * the order in step with bind.
     */
    public ActivityEditorBinding(ConstraintLayout constraintLayout, FrameLayout actionHidden,
            LinearLayout bottom, EditorBottomBinding bt, ImageView closeFormat,
            NoteEditor noteEditor, TextView sizeBody, TextView sizeHeading,
            HorizontalScrollView sizeScr, TextView sizeSubheading, TextView sizeTitle,
            FrameLayout styleBold, FrameLayout styleItalic, FrameLayout styleStrike,
            FrameLayout styleUnderline, EditText title, FrameLayout toolsPan) {
        this.rootView = constraintLayout;
        this.actionHidden = actionHidden;
        this.bottom = bottom;
        this.bt = bt;
        this.closeFormat = closeFormat;
        this.noteEditor = noteEditor;
        this.sizeBody = sizeBody;
        this.sizeHeading = sizeHeading;
        this.sizeScr = sizeScr;
        this.sizeSubheading = sizeSubheading;
        this.sizeTitle = sizeTitle;
        this.styleBold = styleBold;
        this.styleItalic = styleItalic;
        this.styleStrike = styleStrike;
        this.styleUnderline = styleUnderline;
        this.title = title;
        this.toolsPan = toolsPan;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The null parent leaves the root's layout_ attributes without LayoutParams until it is
     * attached.
     */
    public static ActivityEditorBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_editor, null, false));
    }

    /**
     * Arguments are evaluated left to right, so the root cast runs first and a
     * non-ConstraintLayout root throws ClassCastException before any lookup; only the bt subtree
     * is checked strictly, while other missing ids give null fields.
     */
    public static ActivityEditorBinding bind(View rootView) {
        return new ActivityEditorBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.actionHidden),
                ViewBindings.findChildViewById(rootView, R.id.bottom),
                EditorBottomBinding.bind(ViewBindings.findChildViewById(rootView, R.id.bt)),
                ViewBindings.findChildViewById(rootView, R.id.closeFormat),
                ViewBindings.findChildViewById(rootView, R.id.noteEditor),
                ViewBindings.findChildViewById(rootView, R.id.sizeBody),
                ViewBindings.findChildViewById(rootView, R.id.sizeHeading),
                ViewBindings.findChildViewById(rootView, R.id.sizeScr),
                ViewBindings.findChildViewById(rootView, R.id.sizeSubheading),
                ViewBindings.findChildViewById(rootView, R.id.sizeTitle),
                ViewBindings.findChildViewById(rootView, R.id.styleBold),
                ViewBindings.findChildViewById(rootView, R.id.styleItalic),
                ViewBindings.findChildViewById(rootView, R.id.styleStrike),
                ViewBindings.findChildViewById(rootView, R.id.styleUnderline),
                ViewBindings.findChildViewById(rootView, R.id.title),
                ViewBindings.findChildViewById(rootView, R.id.toolsPan));
    }
}
