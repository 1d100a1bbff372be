/*
 * Exercises the Room note and tag DAOs reached through MyApplication.database, plus the Data
 * session and sync history, under Robolectric. Each test first fetches the application so
 * MyApplication.database is ready, then runs every DAO call through bg, which blocks the test
 * until a worker thread returns the result. The note test moves one pair of notes through insert,
 * update, each list query, the trash and deletion, so each assertion depends on the updates made
 * before it. The last test closes the database and starts a second MyApplication on the same base
 * context to show that the session, the history and the notes persist.
 */
package com.landelio.noty.notepad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.data.dao.TagsDao;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.models.ToDo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/** Issue 2: the data layer as the app joins it (MyApplication.database, Data). */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Room refuses the main thread, as the app's callers do, so DAO calls run on a worker. */
    private static <T> T bg(Callable<T> call) throws Exception {
        // A new executor per call keeps each DAO call off the test thread; get() rethrows any
        // failure inside the call wrapped in an ExecutionException, so a DAO error fails the test.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static List<Long> ids(List<Note> notes) {
        // Keeps the order the query returned, so an assertion on this list checks order as well as
        // membership.
        return notes.stream().map(Note::getId).collect(Collectors.toList());
    }

    /**
     * Every note built here carries the tag value "work", which the tag filter in the first test
     * relies on to let both notes in.
     */
    private static Note note(String title, String content, PalletColor color) {
        Note n = new Note(title, content, Note.NoteType.NOTE);
        n.setColor(color);
        n.setTags("work");
        return n;
    }

    @Test
    public void noteGoesThroughEveryListAndTrash() throws Exception {
        RuntimeEnvironment.getApplication();
        NoteDao dao = MyApplication.database.noteDao();
        Note a = note("Shopping", "milk and bread", PalletColor.RED);
        Note b = note("Other", "x", PalletColor.BLUE);
        // add fills the generated id into the same object, and ids grow with insertion order, as
        // the next check shows.
        bg(() -> { dao.add(a); dao.add(b); return null; });
        assertTrue(a.getId() > 0 && b.getId() > a.getId());

        a.setContent("milk, bread, eggs");
        // Created order (a=1, b=2) and edit order (a=2, b=1) are set opposite, so the two sorted
        // queries below give different orders.
        a.setCreatedTime(1);
        a.setEdited(2);
        b.setCreatedTime(2);
        b.setEdited(1);
        bg(() -> { dao.update(b); return null; });
        // favAt 5 makes a a favourite and a reminder of 1000 puts it in the planned list; b has
        // neither, so both lists should hold a alone.
        a.setFavAt(5);
        a.setReminder(1000L);
        bg(() -> { dao.update(a); return null; });
        Note read = bg(() -> dao.getNoteById(a.getId()));
        assertEquals("milk, bread, eggs", read.getContent());
        assertEquals(PalletColor.RED, read.getColor());
        assertEquals(Note.NoteType.NOTE, read.getType());
        // A lookup by a's uid finds a note with that uid, so the uid is stored alongside the
        // generated id.
        assertEquals(a.getUid(), bg(() -> dao.getNoteByUid(a.getUid())).getUid());

        // getAll's order is not asserted, so its ids are sorted before the comparison.
        assertEquals(Arrays.asList(a.getId(), b.getId()), ids(bg(dao::getAll)).stream().sorted().collect(Collectors.toList()));
        assertEquals(Arrays.asList(a.getId()), ids(bg(dao::getFavNotes)));
        assertEquals(Arrays.asList(a.getId()), ids(bg(dao::getPlanedNote)));
        // "shop" matches a's title "Shopping" despite the capital S, so the search ignores case;
        // nothing in b's title or content matches.
        assertEquals(Arrays.asList(a.getId()), ids(bg(() -> dao.getNotes("shop"))));
        // Filters off (0, 0): every live note; on: a colour or a tags value lets a note in.
        ArrayList<PalletColor> red = new ArrayList<>(Arrays.asList(PalletColor.RED));
        ArrayList<String> noTags = new ArrayList<>();
        // Created times b=2, a=1 put b first: newest created first.
        assertEquals(Arrays.asList(b.getId(), a.getId()), ids(bg(() -> dao.getNotesByLastCreated(0, 0, new ArrayList<>(), noTags))));
        // Edited times a=2, b=1 put a first: newest edited first.
        assertEquals(Arrays.asList(a.getId(), b.getId()), ids(bg(() -> dao.getNotesByLastUpdate(0, 0, new ArrayList<>(), noTags))));
        // With the colour filter on and only RED chosen, b (BLUE) is left out.
        assertEquals(Arrays.asList(a.getId()), ids(bg(() -> dao.getNotesByLastCreated(1, 1, red, noTags))));
        assertEquals(Arrays.asList(a.getId()), ids(bg(() -> dao.getNotesByReminder(1, 1, red, noTags))));
        // b is BLUE but tagged "work", so it joins a here, giving 2.
        assertEquals(2, bg(() -> dao.getNotesByLastUpdate(1, 1, red, new ArrayList<>(Arrays.asList("work")))).size());

        // To trash and back.
        a.setDeletedAt(7);
        bg(() -> { dao.update(a); return null; });
        // A non-zero deletedAt moves a to the trash and drops it from favourites and the live
        // list, even though favAt is still 5.
        assertEquals(Arrays.asList(a.getId()), ids(bg(dao::getDeletedNotes)));
        assertTrue(bg(dao::getFavNotes).isEmpty());
        assertEquals(Arrays.asList(b.getId()), ids(bg(() -> dao.getNotesByLastCreated(0, 0, new ArrayList<>(), noTags))));
        // Setting deletedAt back to 0 restores a, and it is a favourite again because favAt was
        // never cleared.
        a.setDeletedAt(0);
        bg(() -> { dao.update(a); return null; });
        assertTrue(bg(dao::getDeletedNotes).isEmpty());
        assertEquals(Arrays.asList(a.getId()), ids(bg(dao::getFavNotes)));

        // Deleted for good: one directly, one by emptying the trash.
        bg(() -> { dao.delete(a); return null; });
        // After delete, the id lookup gives null instead of throwing.
        assertNull(bg(() -> dao.getNoteById(a.getId())));
        b.setDeletedAt(9);
        // clearTrash removes b only because b was just marked deleted at 9; a is already gone, so
        // the table ends empty.
        bg(() -> { dao.update(b); dao.clearTrash(); return null; });
        assertTrue(bg(dao::getAll).isEmpty());
    }

    @Test
    public void checklistAndFilesRoundTrip() throws Exception {
        RuntimeEnvironment.getApplication();
        NoteDao dao = MyApplication.database.noteDao();
        ToDo done = new ToDo("eggs");
        done.setChecked(true);
        // The title is null; it reads back as "eggs", the first item's value, and the first item's
        // checked state survives the round trip.
        Note list = new Note(null, new ArrayList<>(Arrays.asList(done, new ToDo("tea"))), Note.NoteType.TODO);
        list.setFiles(new ArrayList<>(Arrays.asList(new MyFile("/f/a.png", MyFile.FileType.IMAGE))));
        long id = bg(() -> dao.insert(list));
        Note read = bg(() -> dao.getNoteById(id));
        assertEquals(Note.NoteType.TODO, read.getType());
        // No colour was set, so DEFAULT is what a new note stores.
        assertEquals(PalletColor.DEFAULT, read.getColor());
        assertEquals("eggs", read.getToDoList().get(0).getValue());
        assertTrue(read.getToDoList().get(0).isChecked());
        assertFalse(read.getToDoList().get(1).isChecked());
        assertEquals("eggs", read.getTitle());
        assertEquals(MyFile.FileType.IMAGE, read.getFiles().get(0).getType());
        // The file list is stored with the note, keeping each file's type and path.
        assertEquals("/f/a.png", read.getFiles().get(0).getLocalPath());
    }

    @Test
    public void tagsAreStoredAndListedByName() throws Exception {
        RuntimeEnvironment.getApplication();
        TagsDao dao = MyApplication.database.tagsDao();
        bg(() -> {
            dao.insert(new Tag("pinned"));
            dao.insert(new ArrayList<>(Arrays.asList(new Tag("Archive"), new Tag("note"))));
            return null;
        });
        List<String> names = bg(dao::getTags).stream().map(Tag::getName).collect(Collectors.toList());
        // Inserted as pinned, Archive, note, the tags come back in name order.
        assertEquals(Arrays.asList("Archive", "note", "pinned"), names);
    }

    @Test
    public void sessionAndNotesAreReadBackByANewApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Data.getSession(app).setOpenN(3);
        Data.getSession(app).setMustRate(true);
        // Data.save writes the changed session so that a fresh application can load it.
        Data.save(app);
        // Three events over two uids: u1 gets CREATED then UPDATE and u2 gets DELETE, and the
        // version ends at 3.
        Data.notifySyncHist(app, NoteHist.Action.CREATED, "u1");
        Data.notifySyncHist(app, NoteHist.Action.UPDATE, "u1");
        Data.notifySyncHist(app, NoteHist.Action.DELETE, "u2");
        long id = bg(() -> MyApplication.database.noteDao().insert(note("kept", "c", PalletColor.GREEN)));

        // The first database is closed before the second application opens the same storage.
        MyApplication.database.close();
        MyApplication second = new MyApplication();
        // attachBaseContext is protected, so it is called by reflection to give the new
        // application the first one's base context, and with it the same files and preferences.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, second, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        // The second application's startup rebinds MyApplication.database, which the last check
        // reads through.
        second.onCreate();

        assertEquals(3, Data.getSession(second).getOpenN());
        assertTrue(Data.getSession(second).isMustRate());
        assertEquals(3, Data.getSyncHist(second).version);
        // One entry per note: the newest action replaces the older one.
        assertEquals(2, Data.getSyncHist(second).notes.size());
        // Entry 0 must be u1's, since only u1 had an UPDATE, and that is the later of its two
        // actions.
        assertEquals(NoteHist.Action.UPDATE, Data.getSyncHist(second).notes.get(0).action);
        assertEquals("kept", bg(() -> MyApplication.database.noteDao().getNoteById(id)).getTitle());
    }
}
