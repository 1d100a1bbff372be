/*
 * Turns a choice in the trash sheet into a TrashItemAction run on a new thread.
 */
package com.landelio.noty.notepad.views.activities;

import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.dialogs.TrashItemSheet;

public final class TrashSheetSelectListener implements TrashItemSheet.OnSelectListener {
    public final TrashSelectListener selectListener;
    public final Note note;

    public TrashSheetSelectListener(TrashSelectListener trashSelectListener, Note note) {
        this.selectListener = trashSelectListener;
        this.note = note;
    }

    @Override // com.landelio.noty.notepad.views.dialogs.TrashItemSheet.OnSelectListener
    public final void onSelect(int action) {
        int delete = 1;
        int restore = 0;
        // Sheet choice 0 maps to action code 1 (permanent delete) and choice 1 to code 0
        // (restore); any other choice does nothing.
        if (action == 0) {
            new Thread(new TrashItemAction(selectListener, note, delete)).start();
        } else if (action == 1) {
            // Restore leaves the screen first; if the activity is finishing by the time the action
            // runs, only the database is written and the list update is skipped.
            selectListener.activity.onBackPressed();
            new Thread(new TrashItemAction(selectListener, note, restore)).start();
        }
    }
}
