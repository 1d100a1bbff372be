/*
 * A single object that serves three callbacks, with owner and item typed differently for each.
 * done() takes an Intent from the editor, copies its content Uri into a file, compresses it and
 * inserts the image. onSelect() handles a file-menu choice for a MyFile, either in the editor
 * (kind 1) or in MyFilesActivity (any other kind), by sharing the file or asking before deleting
 * it. onSave() replaces an edited tag in the TagsActivity list.
 */
package com.landelio.noty.notepad.views.activities;

import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.utils.FileUtils;
import com.landelio.noty.notepad.views.dialogs.MessageDialog;
import com.landelio.noty.notepad.views.dialogs.NewTagDialog;
import com.landelio.noty.notepad.views.dialogs.SheetFileMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class TagsMultiListener implements NewTagDialog.OnSavedListener, SheetFileMenu.OnSelectListener, BaseEditorActivity.SaveCallBack {

    private final Object owner;
    private final Object item;
    private final int kind;

    public TagsMultiListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void done() {
        Intent intent = (Intent) item;
        BaseEditorActivity act = (BaseEditorActivity) owner;
        File file;
        try {
            InputStream ins = act.getContentResolver().openInputStream(intent.getData());
            // If the MIME type has no known extension, the file name is just the millisecond time.
            // For image/png it is that time followed by ".png".
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(act.getContentResolver().getType(intent.getData()));
            file = FileUtils.streamToFile(act.getApplicationContext(), ins, System.currentTimeMillis() + "" +
                    (extension != null ? "." + extension : ""));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(act, R.string.failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // A null result from streamToFile is treated as a failure, the same way as an exception.
        if (file == null) {
            Toast.makeText(act, R.string.failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The copied file's path and the note's uid go to compressImage. A null result stops
        // before insertImage, so only a compressed file is ever inserted.
        File compressed = FileUtils.compressImage(act, act.data.getUid(), file.getAbsolutePath());
        if (compressed == null) {
            Toast.makeText(act, R.string.failed, Toast.LENGTH_SHORT).show();
            return;
        }
        act.insertImage(compressed);
    }

    @Override
    public void onSelect(int id) {
        // Kind 1 means the owner is the editor's FileClickListener. Any other kind expects the
        // MyFilesActivity listener.
        switch (kind) {
            case 1:
                BaseEditorActivity.FileClickListener editorListener = (BaseEditorActivity.FileClickListener) owner;
                BaseEditorActivity editor = editorListener.activity;
                MyFile editorFile = (MyFile) item;
                // SheetFileMenu's codes: 4 shares and 2 asks for confirmation before deleting.
                // Other ids (0, cancel) do nothing.
                switch (id) {
                    case 4:
                        FileUtils.shareFile(editor, editorFile.getFile());
                        break;
                    case 2:
                        MessageDialog editorDialog = new MessageDialog(editor, editor.getString(R.string.delete),
                                editor.getString(R.string.delete_confirm));
                        editorDialog.setPositiveAction(editor.getString(R.string.delete), R.color.red,
                                new DeleteConfirmListener(editorListener, editorFile, editorDialog, 1));
                        editorDialog.show();
                        break;
                }
                break;
            default:
                MyFilesActivity.FileClickListener listener = (MyFilesActivity.FileClickListener) owner;
                MyFilesActivity activity = listener.activity;
                MyFile file = (MyFile) item;
                switch (id) {
                    case 4:
                        FileUtils.shareFile(activity, file.getFile());
                        break;
                    case 2:
                        MessageDialog messageDialog = new MessageDialog(activity, activity.getString(R.string.delete),
                                activity.getString(R.string.delete_confirm));
                        messageDialog.setPositiveAction(activity.getString(R.string.delete), R.color.red,
                                new DeleteConfirmListener(listener, file, messageDialog, 2));
                        messageDialog.show();
                        break;
                }
                break;
        }
    }

    @Override
    public void onSave(Tag tag) {
        TagsActivity activity = (TagsActivity) owner;
        // The row is found by indexOf on the original tag, so item must be the tag object that was
        // opened for editing. If that tag is no longer in the list, the edit is not shown.
        // Example: an edited tag at index 3 replaces row 3, and only that row is redrawn.
        int index = activity.data.indexOf((Tag) item);
        if (index < 0) return;
        activity.data.set(index, tag);
        activity.adapter.notifyItemChanged(index);
    }

}
