/*
 * Handles the positive button of a delete confirmation dialog by removing one item from the list
 * of the screen that opened it, refreshing that screen's adapter and dismissing the dialog. The
 * kind value picks the owner: 0 means a TagsActivity with a Tag, 1 means the editor's
 * FileClickListener with a MyFile, and any other value means the MyFilesActivity FileClickListener
 * with a MyFile. Owner and item are cast only when the button is clicked, so they must match the
 * kind.
 */
package com.landelio.noty.notepad.views.activities;

import android.view.View;

import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.views.dialogs.MessageDialog;

import java.io.Serializable;

public class DeleteConfirmListener implements View.OnClickListener {

    private final Object owner;
    private final MessageDialog dialog;
    private final int kind;
    private final Serializable item;

    public DeleteConfirmListener(Object owner, Serializable item, MessageDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                TagsActivity activity = (TagsActivity) owner;
                Tag tag = (Tag) item;
                // List.remove(Object) drops the first element equal to the tag. If none matches,
                // the list stays as it was, but the dialog still closes and the background work
                // still starts.
                activity.data.remove(tag);
                activity.adapter.notifyDataSetChanged();
                dialog.dismiss();
                // The empty state is checked after the removal, so deleting the last tag shows
                // emptyPan.
                if (activity.data.isEmpty()) {
                    activity.b.emptyPan.setVisibility(View.VISIBLE);
                } else {
                    activity.b.emptyPan.setVisibility(View.GONE);
                }
                // The tag goes to MainRunnable kind 4 on its own thread, so that work runs off the
                // UI thread and after the on-screen list has already changed.
                Thread thread = new Thread(new MainRunnable(tag, 4));
                thread.start();
                break;
            case 1:
                // The owner here is the click listener, not the activity, so the editor is reached
                // through its activity field.
                BaseEditorActivity editor = ((BaseEditorActivity.FileClickListener) owner).activity;
                editor.fileList.remove((MyFile) item);
                editor.fileAdapter.notifyDataSetChanged();
                editor.refreshFilePan(false);
                dialog.dismiss();
                editor.changed = true;
                break;
            default:
                MyFilesActivity filesActivity = ((MyFilesActivity.FileClickListener) owner).activity;
                filesActivity.files.remove((MyFile) item);
                filesActivity.adapter.notifyDataSetChanged();
                dialog.dismiss();
                filesActivity.changed = true;
                break;
        }
    }
}
