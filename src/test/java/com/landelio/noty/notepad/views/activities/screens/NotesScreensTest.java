/*
 * Exercises search, the tags screen and the trash, using notes stored before start or written
 * through the editor. Each test checks both what the screen shows, found by text or view name
 * through app.find, and what the Room DAOs hold. DAO reads run on a worker thread through
 * Screens.bg. Every test begins by passing the opt-in with "btn,positive_btn".
 */
package com.landelio.noty.notepad.views.activities.screens;

import static com.landelio.noty.notepad.views.activities.screens.Screens.bg;
import static com.landelio.noty.notepad.views.activities.screens.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TagsActivity;
import com.landelio.noty.notepad.views.activities.TrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Search, the tags screen and the trash, reached and tapped as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class NotesScreensTest {

    @Test
    public void searchShowsMatchingNotesAndNoneForAnUnknownWord() throws Exception {
        store("Shopping", "milk and bread", n -> {});
        store("Work", "report", n -> {});
        // Search matches on content: only the note whose text holds "milk" is listed.
        AppRun app = AppRun.start("btn,positive_btn,search,edittext=milk");
        assertNotNull(app.find("Shopping"));
        assertNull(app.find("Work"));

        // A word found in no note leaves the list empty and shows emptyPan.
        app.steps("edittext=nothing-like-this");
        assertNull(app.find("Shopping"));
        assertNotNull(app.find("emptyPan"));

        // Searching again and tapping the result must open the editor.
        app.steps("edittext=milk,Shopping");
        assertTrue(app.screen() instanceof EditorActivity);
    }

    @Test
    public void tagsScreenAddsOnlyANamedTagAndDeletesAfterConfirming() throws Exception {
        // OK is tapped with the name still empty.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,tag,add,OK");
        assertNotNull(app.find("OK")); // an empty name is refused: the dialog stays
        app.steps("name=zeta,OK");
        assertTrue(app.screen() instanceof TagsActivity);
        assertNotNull(app.find("zeta"));
        // Archive, Note and Pinned must already exist beside the new tag.
        assertEquals(List.of("Archive", "Note", "Pinned", "zeta"), tagNames());

        // delete#1 is expected to hit zeta's delete button, and btnPositive confirms the removal.
        app.steps("delete#1,btnPositive");
        assertNull(app.find("zeta"));
        assertEquals(List.of("Archive", "Note", "Pinned"), tagNames());
    }

    private static List<String> tagNames() throws Exception {
        // Names are sorted, so the comparison does not depend on the order the DAO returns.
        return bg(() -> MyApplication.database.tagsDao().getTags()).stream().map(Tag::getName).sorted().collect(Collectors.toList());
    }

    @Test
    public void avatarOpensTheAccountTab() throws Exception {
        AppRun app = AppRun.start("btn,positive_btn,profile");
        // syncC appears only on the account (More) tab, so finding it proves the avatar led there.
        assertNotNull(app.find("syncC"));
    }

    @Test
    public void trashFromTheNoteMenuRestoresDeletesAndClears() throws Exception {
        NoteDao dao = MyApplication.database.noteDao();
        AppRun app = AppRun.start("btn,positive_btn");
        for (String title : new String[]{"A", "B", "C"}) {
            // A is made with newNote2 and B and C with newNote. Each note is given a title and
            // text and then left with back.
            app.steps((title.equals("A") ? "newNote2" : "newNote") + ",Note,title=" + title + ",noteEditor=text,back");
        }
        app.steps("long:A,delete,long:B,delete,long:C,delete,nav_more,trash");
        assertTrue(app.screen() instanceof TrashActivity);
        // All three menu deletes must end in the trash, not be erased.
        assertEquals(3, bg(dao::getDeletedNotes).size());

        // Deleting inside the trash erases the note: the deleted count goes from 3 to 2.
        app.steps("A,delete");
        assertNull(app.find("A"));
        assertEquals(2, bg(dao::getDeletedNotes).size());

        // btnNegative cancels the clear, so B stays.
        app.steps("clear,btnNegative");
        assertNotNull(app.find("B"));
        app.steps("clear,btnPositive");
        assertNull(app.find("B"));
        assertNotNull(app.find("emptyPan"));
        // Once the trash is empty, the clear button is gone as well.
        assertNull(app.find("clear"));
        assertTrue(bg(dao::getDeletedNotes).isEmpty());
    }

    @Test
    public void restoredNoteLeavesTheTrash() throws Exception {
        // Any non-zero deletedAt puts the note in the trash. Restoring must set it back to 0.
        store("D", "d", n -> n.setDeletedAt(8));
        AppRun app = AppRun.start("btn,positive_btn,nav_more,trash,D,restore");
        assertEquals(0, bg(() -> MyApplication.database.noteDao().getAll()).get(0).getDeletedAt());
        // Either outcome is accepted: the trash screen finishing, or another screen on top.
        assertTrue(app.screen().isFinishing() || !(app.screen() instanceof TrashActivity));
    }
}
