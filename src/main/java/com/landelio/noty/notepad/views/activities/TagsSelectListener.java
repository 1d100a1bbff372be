/*
 * Serves TagsActivity in two roles. As the adapter's row listener, type 1 asks before deleting and
 * any other type opens the edit dialog. As NewTagDialog's save listener, it inserts each new tag
 * at the top of the list.
 */
package com.landelio.noty.notepad.views.activities;

import android.view.View;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.TagsAdapter;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.views.dialogs.MessageDialog;
import com.landelio.noty.notepad.views.dialogs.NewTagDialog;

public class TagsSelectListener implements TagsAdapter.SelectListener, NewTagDialog.OnSavedListener {

    private final TagsActivity activity;

    public TagsSelectListener(TagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(Tag tag) {
        // A new tag goes to index 0, and the whole list is redrawn. The list now holds at least
        // one tag, so the empty panel is hidden.
        activity.data.add(0, tag);
        activity.adapter.notifyDataSetChanged();
        activity.b.emptyPan.setVisibility(View.GONE);
    }

    @Override
    public void onSelect(int type, Tag tag) {
        if (type == 1) {
            //DELETE
            MessageDialog dialog = new MessageDialog(activity, activity.getString(R.string.delete),
                    activity.getString(R.string.delete_confirm));
            // Kind 0 selects DeleteConfirmListener's tag branch.
            dialog.setPositiveAction(activity.getString(R.string.delete), R.color.red, new DeleteConfirmListener(activity, tag, dialog, 0));
            dialog.show();
        } else {
            //EDIT
            NewTagDialog dialog = new NewTagDialog(activity, tag, new TagsMultiListener(0, activity, tag));
            dialog.show();
        }
    }
}
