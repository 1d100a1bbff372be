/*
 * Routes clicks from the tags screen: kind 0 (back) calls the activity's onBackPressed, so its ad
 * check also applies. Any other kind opens NewTagDialog with no tag, and TagsSelectListener adds
 * the saved tag at the top of the list.
 */
package com.landelio.noty.notepad.views.activities;

import android.view.View;

import com.landelio.noty.notepad.views.dialogs.NewTagDialog;

public final class TagsClickListener implements View.OnClickListener {

    private final int kind;
    private final TagsActivity activity;

    public TagsClickListener(TagsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            default: {
                NewTagDialog dialog = new NewTagDialog(activity, null, new TagsSelectListener(activity));
                dialog.show();
                break;
            }
        }
    }
}
