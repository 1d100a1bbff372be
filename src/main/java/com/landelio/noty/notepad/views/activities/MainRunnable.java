package com.landelio.noty.notepad.views.activities;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Tag;

/**
 * Tag work for the tags screen, run on a worker thread. kind 3 takes a TagsActivity: loads the
 * tags and posts TagsRunnable kind 0 to show them. kind 4 takes a Tag: deletes it from the table.
 */
public final class MainRunnable implements Runnable {

    private final Object target;
    private final int kind;

    public MainRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            TagsActivity activity = (TagsActivity) target;
            activity.runOnUiThread(new TagsRunnable(0, activity, MyApplication.database.tagsDao().getTags()));
        } else if (kind == 4) {
            MyApplication.database.tagsDao().delete((Tag) target);
        }
    }
}
