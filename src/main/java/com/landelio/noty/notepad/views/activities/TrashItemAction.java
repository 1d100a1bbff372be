/*
 * Carries out one trash action on a single note, chosen by its action code. Codes 0 and 1 restore
 * the note or delete it permanently; they touch the database, so they run on a worker thread. Each
 * then posts a new TrashItemAction with code 2 or 3 to the UI thread. That removes the note from
 * TrashActivity's list and shows the empty panel once the list is empty.
 */
package com.landelio.noty.notepad.views.activities;

import android.view.View;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.utils.FileUtils;

public final class TrashItemAction implements Runnable {
    public final int action;
    public final TrashSelectListener selectListener;
    public final Note note;

    public TrashItemAction(TrashSelectListener trashSelectListener, Note note, int action) {
        this.action = action;
        this.selectListener = trashSelectListener;
        this.note = note;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0: {
                // restore the note from the trash
                note.setUpdatedAt(System.currentTimeMillis());
                // Clearing deletedAt to 0 and stamping updatedAt is the whole restore; the row is
                // then updated in place.
                note.setDeletedAt(0L);
                MyApplication.database.noteDao().update(note);
                // A restore is recorded as CREATED in the sync history.
                Data.notifySyncHist(selectListener.activity, NoteHist.Action.CREATED, note.getUid());
                // When the activity is finishing, the list update is skipped; the database change
                // has already been made.
                if (selectListener.activity.isFinishing()) {
                    return;
                }
                selectListener.activity.runOnUiThread(new TrashItemAction(selectListener, note, 2));
                return;
            }
            case 1: {
                // delete the note and its files permanently
                // The note's files go before its database row.
                FileUtils.deleteNoteFiles(selectListener.activity.getApplicationContext(), note.getUid());
                MyApplication.database.noteDao().delete(note);
                if (selectListener.activity.isFinishing()) {
                    return;
                }
                selectListener.activity.runOnUiThread(new TrashItemAction(selectListener, note, 3));
                return;
            }
            case 2:
                // Returns when the note is no longer listed, e.g. after the trash was cleared, so
                // nothing is removed twice.
                if (selectListener.activity.noteList.indexOf(note) < 0) {
                    return;
                }
                selectListener.activity.noteList.remove(note);
                selectListener.activity.adapter.notifyDataSetChanged();
                // Only when the last note goes does the empty panel replace the clear button.
                if (!selectListener.activity.noteList.isEmpty()) {
                    return;
                }
                selectListener.activity.binding.emptyPan.setVisibility(View.VISIBLE);
                selectListener.activity.binding.clear.setVisibility(View.GONE);
                return;
            // Code 3, like any code other than 0 to 2, does the same list removal as code 2.
            default:
                if (selectListener.activity.noteList.indexOf(note) < 0) {
                    return;
                }
                selectListener.activity.noteList.remove(note);
                selectListener.activity.adapter.notifyDataSetChanged();
                if (!selectListener.activity.noteList.isEmpty()) {
                    return;
                }
                selectListener.activity.binding.emptyPan.setVisibility(View.VISIBLE);
                selectListener.activity.binding.clear.setVisibility(View.GONE);
                return;
        }
    }
}
