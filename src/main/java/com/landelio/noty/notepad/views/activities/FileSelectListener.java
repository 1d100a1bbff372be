/*
 * Handles taps and long presses on rows of the files list by choosing a viewer from the file type.
 * Images open in a preview screen. Audio plays in a player shown in the tools panel. Drawings open
 * for editing with request code 30, and MyFilesActivity.onActivityResult merges the result back.
 * Any other type does nothing. A long press opens a file menu sheet.
 */
package com.landelio.noty.notepad.views.activities;

import android.content.Intent;

import com.landelio.noty.notepad.adapters.FileListAdapter;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.views.customs.VoicePlayer;
import com.landelio.noty.notepad.views.dialogs.SheetFileMenu;

class FileSelectListener implements FileListAdapter.SelectListener {
    final MyFilesActivity activity;

    public FileSelectListener(MyFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    // com.landelio.noty.notepad.adapters.FileListAdapter.SelectListener
    public void onSelect(MyFile file) {
        if (file.getType() == MyFile.FileType.IMAGE) {
            Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
            intent.putExtra("DATA", file.getFile());
            this.activity.startActivity(intent);
        } else if (file.getType() == MyFile.FileType.AUDIO) {
            // Only one player is kept. An earlier one is stopped before the field is replaced, so
            // two clips never play at once.
            if (this.activity.player != null) {
                this.activity.player.stopMediaPlayer();
            }
            this.activity.player = new VoicePlayer(this.activity);
            // The new player's callback goes to a SelectionChangeHandler for the same activity.
            this.activity.player.callBack = new SelectionChangeHandler(this.activity);
            this.activity.player.show(this.activity.b.toolsPan, file);
        } else if (file.getType() == MyFile.FileType.DRAW) {
            Intent intent = new Intent(this.activity, DrawingPadActivity.class);
            intent.putExtra("DATA", file);
            // The owning note's uid is passed along with the drawing itself.
            intent.putExtra("UID", this.activity.data.getUid());
            this.activity.startActivityForResult(intent, 30);
        }
    }

    @Override // com.landelio.noty.notepad.adapters.FileListAdapter.SelectListener
    public void onLongSelect(MyFile file) {
        // TagsMultiListener kind 2 receives the menu choice, together with this listener and the
        // pressed file.
        SheetFileMenu sheet = new SheetFileMenu(new TagsMultiListener(2, this, file));
        sheet.show(this.activity.getSupportFragmentManager(), sheet.getTag());
    }
}
