/*
 * Runs SyncService.sync against a local Drive replacement started by LocalServers, with sign-in
 * faked through a preference or a system property. The round-trip test builds the service once and
 * syncs three times on a worker thread. Before each sync it changes the local database or the
 * Drive copies through DriveServiceHelper, so each step depends on what the previous sync left.
 * After each sync the session's last sync id should match the history version. The second test
 * drives the More tab's sync card through AppRun.
 */
package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import localserver.LocalServers;

/**
 * SyncService against the local Drive replacement: up, changed copy down, note only there down, deletion (the sync's
 * own calls: a second install on the same Drive is not something the start command can set up); the More tab's card.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncRoundTripTest {

    private static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static Note note(String uid, String content, long updatedAt) {
        // The uid names the note's Drive folder; the cloud copies below carry updatedAt 5000
        // against 1000 here, and the cloud versions win.
        Note n = new Note("T " + uid, content, Note.NoteType.NOTE);
        n.setUid(uid);
        n.setUpdatedAt(updatedAt);
        return n;
    }

    /** Another device's copy: a "data" file put into the note's Drive folder. */
    private static void putCloudNote(DriveServiceHelper helper, String appFolder, Note n) throws Exception {
        File dir = Files.createTempDirectory("other").toFile();
        File data = new File(dir, "data");
        // The note is written as Gson JSON to a temp file named data and uploaded into its uid
        // folder under the app folder.
        Files.write(data.toPath(), new Gson().toJson(n).getBytes(StandardCharsets.UTF_8));
        helper.uploadFile(data, helper.createFolder(n.getUid(), appFolder));
    }

    @Test
    public void syncRoundTrip() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        LocalServers.start(ctx, Files.createTempDirectory("drive").toFile());
        // Marks an account as signed in within the stub's preferences.
        ctx.getSharedPreferences("stub_signin", Context.MODE_PRIVATE).edit().putString("signed_in", "me@example.org").commit();
        NoteDao dao = MyApplication.database.noteDao();
        // An attachment under the note's uid folder in the app files, which sync should pack into
        // attachments.zip.
        File attachment = new File(ctx.getFilesDir(), "u1/attachments/a.txt");
        attachment.getParentFile().mkdirs();
        Files.write(attachment.toPath(), "A".getBytes(StandardCharsets.UTF_8));
        Note u1 = note("u1", "one", 1000);
        List<MyFile> files = new ArrayList<>();
        files.add(new MyFile(attachment.getAbsolutePath(), MyFile.FileType.DOC));
        u1.setFiles(files);
        bg(() -> { dao.insert(u1); dao.insert(note("u2", "two", 1000)); return null; });

        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // A second helper on its own Drive service, used to build a u2 folder outside the app
        // folder.
        DriveServiceHelper other = new DriveServiceHelper(service.createDriveService());
        String elsewhere = other.createFolder("u2", other.createFolder("other", null)); // not the note's folder
        assertTrue(bg(service::sync));
        DriveServiceHelper helper = service.mDriveServiceHelper;
        // createFolder returns the existing folder of that name, which is how the test finds the
        // app folder and the uid folders that sync made.
        String app = helper.createFolder(ctx.getPackageName(), null);
        // Sync wrote nothing into the outside u2 folder, so notes are placed by folder under the
        // app folder, not by name alone.
        assertNull(helper.getFileIdByNameById(elsewhere, "data"));
        String u1Folder = helper.createFolder("u1", app);
        assertTrue(helper.readFile(helper.getFileIdByNameById(u1Folder, "data")).contains("\"one\""));
        assertNotNull(helper.getFileIdByNameById(u1Folder, "attachments.zip"));
        assertNotNull(helper.getFileIdByNameById(helper.createFolder("u2", app), "data"));
        assertEquals(Data.getSyncHist(ctx).version, Data.getSession(ctx).getLastSyncID());
        assertTrue(Data.getSession(ctx).getLastSync() > 0);

        // Elsewhere: u2 changed, u3 added; here: u1 lost with its files (a fresh install).
        putCloudNote(helper, app, note("u2", "two changed", 5000));
        putCloudNote(helper, app, note("u3", "three", 5000));
        // Deleting u1 and its files while the cloud keeps them stands for a fresh install.
        bg(() -> { dao.delete(dao.getNoteByUid("u1")); return null; });
        FileUtils.deleteNoteFiles(ctx, "u1");
        // The second sync pulls u2's newer copy, adds u3, and restores u1 with its attachment from
        // the zip.
        assertTrue(bg(service::sync));
        assertEquals("two changed", bg(() -> dao.getNoteByUid("u2")).getContent());
        assertEquals("three", bg(() -> dao.getNoteByUid("u3")).getContent());
        assertEquals("one", bg(() -> dao.getNoteByUid("u1")).getContent());
        assertEquals("A", new String(Files.readAllBytes(attachment.toPath()), StandardCharsets.UTF_8));
        // u2 is replaced in place, not duplicated.
        assertEquals(1, bg(dao::getAll).stream().filter(n -> n.getUid().equals("u2")).count());

        // u3 goes to the trash here: its Drive folder goes; the history change makes a sync due.
        bg(() -> { Note n = dao.getNoteByUid("u3"); n.setDeletedAt(System.currentTimeMillis()); dao.update(n); return null; });
        Data.notifySyncHist(ctx, NoteHist.Action.DELETE, "u3");
        assertNotEquals(Data.getSyncHist(ctx).version, Data.getSession(ctx).getLastSyncID());
        assertTrue(bg(service::sync));
        // u3's folder no longer holds a data file, while the local note is kept in the trash.
        assertNull(helper.getFileIdByNameById(helper.createFolder("u3", app), "data"));
        assertNotNull(bg(() -> dao.getNoteByUid("u3")));
        assertEquals(Data.getSyncHist(ctx).version, Data.getSession(ctx).getLastSyncID());
    }

    @Test
    public void syncOnTheMoreTabSignsInThenSyncs() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        System.setProperty("stub.signin.account", "me@example.org");
        try {
            AppRun app = AppRun.start("btn,positive_btn,nav_more,syncC");
            // Each nav_more step gives the sync started by the card more time and refreshes the
            // tab, up to 30 times, until a last sync time is recorded.
            for (int i = 0; i < 30 && Data.getSession(ctx).getLastSync() == 0; i++) app.steps("nav_more"); // the sync takes real time
            assertEquals("me@example.org", ((TextView) app.find("name")).getText().toString());
            // The card shows the signed-in account's name and a "Last sync: " line.
            assertTrue(((TextView) app.find("syncSub")).getText().toString().startsWith("Last sync: "));
        } finally {
            // Clears the property so that later tests start signed out.
            System.clearProperty("stub.signin.account");
        }
    }
}
