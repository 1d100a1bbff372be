/*
 * Builds a name field and an OK button in code, filling the field with the tag's current name when
 * a tag is renamed. OK trims the text and ignores an empty name. It then reuses the given Tag or
 * makes a new one, and writes it to the tags table on a new thread. Back on the activity's UI
 * thread, it gives the saved tag to the listener and closes the dialog.
 */
package com.landelio.noty.notepad.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.Tag;

/**
 * Name field for a new tag (tag null) or for renaming the given one. Saving writes the tag off the
 * main thread, then hands it to the listener on the UI thread and closes. An empty name is not saved.
 */
public class NewTagDialog extends Dialog {

    public final Activity activity;
    /**
     * A null tag means a new tag is created; otherwise this object is renamed in place.
     */
    public final Tag tag;
    public final OnSavedListener onSavedListener;

    public NewTagDialog(Activity activity, Tag tag, OnSavedListener onSavedListener) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
        this.onSavedListener = onSavedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        EditText name = new EditText(getContext());
        name.setId(R.id.name);
        name.setSingleLine(true);
        name.setHint(R.string.tag_name);
        if (tag != null) name.setText(tag.getName());
        TextView save = new TextView(getContext());
        save.setText(R.string.OK_btn);
        save.setGravity(Gravity.END);
        save.setPadding(pad, pad, 0, 0);
        root.addView(name);
        root.addView(save);
        setContentView(root);

        save.setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            if (text.isEmpty()) return;
            // When renaming, the caller's own Tag object is changed, so it shows the new name even
            // before the database write finishes.
            Tag saved = tag == null ? new Tag(text) : tag;
            saved.setName(text);
            // The time is read on the UI thread at the moment of the click, before the write
            // starts.
            long now = System.currentTimeMillis();
            new Thread(() -> {
                if (tag == null) {
                    saved.setCreatedAt(now);
                    // insert returns the new row id. Setting it on the tag means the listener gets
                    // a tag that already has its id.
                    saved.setId(MyApplication.database.tagsDao().insert(saved));
                } else {
                    saved.setUpdatedAt(now);
                    MyApplication.database.tagsDao().update(saved);
                }
                // The listener and dismiss touch views, so they go back to the UI thread.
                activity.runOnUiThread(() -> {
                    if (onSavedListener != null) onSavedListener.onSave(saved);
                    dismiss();
                });
            }).start();
        });
    }

    public interface OnSavedListener {
        void onSave(Tag tag);
    }
}
