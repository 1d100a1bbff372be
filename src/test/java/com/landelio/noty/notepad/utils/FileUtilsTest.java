/*
 * Checks the note-file helpers and the full-text search against a Robolectric application. The
 * first test saves a bitmap twice as a drawing, lets clear keep only the paths a listed file
 * names, copies a file into another note's folder and then deletes one note's whole folder. The
 * second stores three notes from a worker thread, runs Utils.fts there and waits for the callback,
 * which arrives on the UI thread.
 */
package com.landelio.noty.notepad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.ToDo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/** Note files (FileUtils) and search (Utils.fts) as the editors, trash and search use them. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void drawingsGetTheirOwnFilesAndClearKeepsOnlyListedOnes() throws IOException {
        Context ctx = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Two saves for the same note id must give two different paths, since a drawing keeps a
        // full image and a trimmed one side by side.
        String full = FileUtils.saveDrawing(ctx, "n1", bitmap);
        String trimmed = FileUtils.saveDrawing(ctx, "n1", bitmap);
        assertNotEquals(full, trimmed);
        File dir = new File(ctx.getFilesDir(), "n1/attachments");
        assertEquals(dir, new File(full).getParentFile());
        File removed = new File(dir, "old.mp4");
        assertTrue(removed.createNewFile());

        // The drawing's local path is the first file and its sub path the second, so clear sees
        // both as in use; old.mp4 is in no listed file and must go.
        MyFile drawing = new MyFile(full, MyFile.FileType.DRAW);
        drawing.setSubLocalPath(trimmed);
        FileUtils.clear(ctx, "n1", new ArrayList<>(List.of(drawing)));
        assertTrue(new File(full).exists());
        assertTrue(new File(trimmed).exists());
        assertFalse(removed.exists());

        File copyDir = new File(ctx.getFilesDir(), "n2/attachments");
        copyDir.mkdirs();
        // The copy keeps the source's file name, so comparing lengths shows the bytes arrived.
        FileUtils.copyFileToDirectory(new File(full), copyDir);
        assertEquals(new File(full).length(), new File(copyDir, new File(full).getName()).length());

        // Only n1's folder is removed; n2's copy must survive.
        FileUtils.deleteNoteFiles(ctx, "n1");
        assertFalse(new File(ctx.getFilesDir(), "n1").exists());
        assertTrue(copyDir.exists());
    }

    @Test
    public void searchKeepsChecklistsOnlyWhenAnItemMatches() throws Exception {
        // Obtains the application before the worker thread reads MyApplication.database.
        RuntimeEnvironment.getApplication();
        Note text = new Note("Shop", "Shopping list", Note.NoteType.NOTE);
        text.setUid("t1");
        Note milk = new Note("Groceries", new ArrayList<>(Arrays.asList(new ToDo("milk"), new ToDo("bread"))), Note.NoteType.TODO);
        milk.setUid("t2");
        Note tools = new Note("Tools", new ArrayList<>(Arrays.asList(new ToDo("hammer"))), Note.NoteType.TODO);
        tools.setUid("t3");
        List<Note> out = new ArrayList<>();
        // An array, so the lambda can set the flag.
        boolean[] done = {false};
        // The inserts and the search run on one worker thread, and get() waits until both have
        // finished.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (Note n : List.of(text, milk, tools)) MyApplication.database.noteDao().insert(n);
            // The query is upper case while the item reads "milk", so a match here shows the
            // search ignores case.
            Utils.fts(RuntimeEnvironment.getApplication(), "MIL", out, () -> done[0] = true);
            return null;
        }).get();
        shadowOf(Looper.getMainLooper()).idle(); // the results are handed over on the UI thread
        assertTrue(done[0]);
        assertEquals(1, out.size());
        assertEquals("t2", out.get(0).getUid());
    }
}
