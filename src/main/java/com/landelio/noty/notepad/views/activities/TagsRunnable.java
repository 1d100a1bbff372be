/*
 * One Runnable whose kind picks the task. target is the screen or receiver, and value carries the
 * payload: a list, a Context, a progress dialog, a note or a search string. Kinds 0, 3 and 6 copy
 * a loaded list in place into a screen's list, notify its adapter, switch the empty panel and hide
 * progress. Kind 2 trims and saves a drawing, kind 4 opens a note, kind 5 queries and filters
 * notes and posts them to the UI thread, and the default kind clears the trash. Every cast happens
 * in run(), so target and value must match the kind.
 */
package com.landelio.noty.notepad.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.utils.FileUtils;
import com.landelio.noty.notepad.utils.MyIntents;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;

import java.util.ArrayList;
import java.util.List;

public final class TagsRunnable implements Runnable {

    private final Object target;
    private final Object value;
    private final int kind;

    public TagsRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TagsActivity tagsActivity = (TagsActivity) target;
                List<Tag> list = (List<Tag>) value;
                // Clearing and refilling keeps the same ArrayList that the adapter holds.
                tagsActivity.data.clear();
                tagsActivity.data.addAll(list);
                tagsActivity.adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    tagsActivity.b.emptyPan.setVisibility(View.VISIBLE);
                } else {
                    tagsActivity.b.emptyPan.setVisibility(View.GONE);
                }
                tagsActivity.b.progressPan.setVisibility(View.GONE);
                break;
            case 1:
                WidgetsActivity.WidgetReceiver receiver = (WidgetsActivity.WidgetReceiver) target;
                Toast.makeText((Context) value, R.string.added_to_home, Toast.LENGTH_SHORT).show();
                // Passing true moves the whole task to the back even if this activity is not its
                // root.
                receiver.activity.moveTaskToBack(true);
                break;
            case 2:
                DrawingPadActivity drawingActivity = (DrawingPadActivity) target;
                SignaturePad signaturePad = drawingActivity.b.signaturePad;
                // An empty pad or an unchanged drawing finishes the screen with no result.
                if (!signaturePad.isEmpty() && drawingActivity.changed) {
                    Bitmap ink = signaturePad.getTransparentSignatureBitmap();
                    int height = ink.getHeight();
                    int width = ink.getWidth();
                    int top = Integer.MAX_VALUE;
                    boolean found = false;
                    // The scans look for the bounding box of non-zero pixels, where zero is fully
                    // transparent. Example: in a 100x80 bitmap with ink only at x 10..20 and y
                    // 5..30, left is 10, top 5, right 20 and bottom 30, so the crop is 11 by 26.
                    int left = Integer.MAX_VALUE;
                    // first column holding a non-transparent pixel
                    for (int x = 0; x < width; x++) {
                        boolean stop = false;
                        for (int y = 0; y < height; y++) {
                            if (ink.getPixel(x, y) != 0) {
                                found = true;
                                stop = true;
                                left = x;
                                break;
                            }
                        }
                        if (stop) {
                            break;
                        }
                    }
                    Bitmap trimmed;
                    // If no pixel is set, trimmed stays null, and the screen finishes with no
                    // result further down.
                    if (found) {
                        // first row
                        for (int y = 0; y < height; y++) {
                            boolean stop = false;
                            // Columns left of left were already found empty, so the row scan
                            // starts at left.
                            for (int x = left; x < width; x++) {
                                if (ink.getPixel(x, y) != 0) {
                                    stop = true;
                                    top = y;
                                    break;
                                }
                            }
                            if (stop) {
                                break;
                            }
                        }
                        int bottom = Integer.MIN_VALUE;
                        int right = Integer.MIN_VALUE;
                        // last column
                        for (int x = width - 1; x >= left; x--) {
                            boolean stop = false;
                            for (int y = top; y < height; y++) {
                                if (ink.getPixel(x, y) != 0) {
                                    stop = true;
                                    right = x;
                                    break;
                                }
                            }
                            if (stop) {
                                break;
                            }
                        }
                        // last row
                        for (int y = height - 1; y >= top; y--) {
                            boolean stop = false;
                            for (int x = left; x <= right; x++) {
                                if (ink.getPixel(x, y) != 0) {
                                    stop = true;
                                    bottom = y;
                                    break;
                                }
                            }
                            if (stop) {
                                break;
                            }
                        }
                        // The width and height are inclusive of both edges, hence the +1.
                        trimmed = Bitmap.createBitmap(ink, left, top, right - left + 1, bottom - top + 1);
                    } else {
                        trimmed = null;
                    }
                    // The full, uncropped bitmap is fetched again and saved as the main path,
                    // while the crop becomes the sub path.
                    Bitmap transparent = drawingActivity.b.signaturePad.getTransparentSignatureBitmap();
                    if (transparent != null && trimmed != null) {
                        if (drawingActivity.data == null) {
                            // A new MyFile is made only when the pad was not opened with an
                            // existing one.
                            drawingActivity.data = new MyFile();
                        }
                        drawingActivity.data.setLocalPath(FileUtils.saveDrawing(drawingActivity, drawingActivity.uid,
                                transparent));
                        drawingActivity.data.setSubLocalPath(FileUtils.saveDrawing(drawingActivity, drawingActivity.uid, trimmed));
                        drawingActivity.data.setType(MyFile.FileType.DRAW);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("DATA", drawingActivity.data);
                        // The result must be set before finish() for the caller to receive it.
                        drawingActivity.setResult(Activity.RESULT_OK, resultIntent);
                    } else {
                        drawingActivity.finish();
                    }
                } else {
                    drawingActivity.finish();
                }
                // Only the branch that set a result arrives here without finishing. The progress
                // dialog is dismissed on every branch, so it does not outlive the pad.
                ((MyPrDialog) value).dismiss();
                // This guard keeps finish() from being called a second time on branches that have
                // already finished.
                if (!drawingActivity.isFinishing()) {
                    drawingActivity.finish();
                }
                break;
            case 3:
                NotePickerActivity pickerActivity = (NotePickerActivity) target;
                List<Note> pickerNotes = (List<Note>) value;
                pickerActivity.noteList.clear();
                pickerActivity.noteList.addAll(pickerNotes);
                pickerActivity.adapter.notifyDataSetChanged();
                // The empty panel reflects the newly loaded list.
                if (pickerNotes.isEmpty()) {
                    pickerActivity.b.emptyPan.setVisibility(View.VISIBLE);
                } else {
                    pickerActivity.b.emptyPan.setVisibility(View.GONE);
                }
                pickerActivity.b.progressPan.setVisibility(View.GONE);
                break;
            case 4:
                PreloadNoteActivity preloadActivity = (PreloadNoteActivity) target;
                Note openedNote = (Note) value;
                // A null note means there is nothing to open. The screen closes either way, after
                // launching the note when there is one.
                if (openedNote == null) {
                    preloadActivity.finish();
                } else {
                    MyIntents.openNote(preloadActivity, openedNote, false);
                    preloadActivity.finish();
                }
                break;
            case 5:
                SearchActivity act = (SearchActivity) target;
                String search = (String) value;
                // The query runs on whichever thread calls run(). Only the update to the shown
                // list is posted to the UI thread.
                List<Note> notes = MyApplication.database.noteDao().getNotes(search);
                List<Note> out = new ArrayList<>();
                for (Note note : notes) {
                    // Notes other than to-dos from the query are kept as they are. A to-do note is
                    // kept only when one of its items contains the search text, ignoring case. For
                    // example, "Milk" matches an item "buy milk". The break adds each note only
                    // once.
                    if (note.getType() == Note.NoteType.TODO) {
                        for (ToDo todo : note.getToDoList()) {
                            if (todo.getValue().toLowerCase().contains(search.toLowerCase())) {
                                out.add(note);
                                break;
                            }
                        }
                    } else {
                        out.add(note);
                    }
                }
                // The shown list changes on the UI thread, where it is drawn.
                act.runOnUiThread(() -> {
                    act.noteList.clear();
                    act.noteList.addAll(out);
                    // SearchRunnable kind 1 is called directly inside the posted block, so it runs
                    // on the UI thread after the list is filled.
                    new SearchRunnable(act, 1).run();
                });
                break;
            case 6:
                TrashActivity trashActivity = (TrashActivity) target;
                List<Note> trashNotes = (List<Note>) value;
                trashActivity.noteList.clear();
                trashActivity.noteList.addAll(trashNotes);
                trashActivity.adapter.notifyDataSetChanged();
                if (trashNotes.isEmpty()) {
                    // The clear button is shown only when the trash holds notes.
                    trashActivity.binding.emptyPan.setVisibility(View.VISIBLE);
                    trashActivity.binding.clear.setVisibility(View.GONE);
                } else {
                    trashActivity.binding.emptyPan.setVisibility(View.GONE);
                    trashActivity.binding.clear.setVisibility(View.VISIBLE);
                }
                trashActivity.binding.progressPan.setVisibility(View.GONE);
                break;
            default:
                TrashActivity clearedTrash = (TrashActivity) target;
                // The stored files of each listed note are deleted first, then the trash rows in
                // the database.
                for (Note note : clearedTrash.noteList) FileUtils.deleteNoteFiles(clearedTrash.getApplicationContext(), note.getUid());
                MyApplication.database.noteDao().clearTrash();
                // The dialog is dismissed and the screen finished only when it is not already
                // finishing.
                if (!clearedTrash.isFinishing()) {
                    ((MyPrDialog) value).dismiss();
                    clearedTrash.finish();
                }
                break;
        }
    }
}
