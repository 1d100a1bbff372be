/*
 * Opens a TrashItemSheet for a tapped trash note, with a TrashSheetSelectListener that acts on
 * that note; long presses do nothing.
 */
package com.landelio.noty.notepad.views.activities;

import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.dialogs.TrashItemSheet;

public class TrashSelectListener implements BaseNoteAdapter.SelectListener {
    public final TrashActivity activity;

    public TrashSelectListener(TrashActivity trashActivity) {
        activity = trashActivity;
    }


    @Override
    public final void onSelect(Note note) {

        // Each tap builds a fresh listener bound to that note, so the sheet's choice applies only
        // to it.
        TrashSheetSelectListener listener = new TrashSheetSelectListener(this, note);
        TrashItemSheet sheet = new TrashItemSheet(0);
        sheet.action = -1;
        sheet.onSelectListener = listener;
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());

    }

    @Override
    public final void onLongSelect(Note note) {

    }
}
