/*
 * Covers the home, favourites, reminder and More tabs with the sheets and menus they open, driven
 * by AppRun step strings after the opt-in. Notes and tags are stored before start, and load reads
 * a note back on a worker thread, so each check sees what the screens wrote rather than the test's
 * own Note object. The Session from Data is read for settings, the PIN and the signed-in account.
 * Views are found by text or view name through app.find.
 */
package com.landelio.noty.notepad.views.ui;

import static com.landelio.noty.notepad.views.activities.screens.Screens.bg;
import static com.landelio.noty.notepad.views.activities.screens.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.OrderBy;
import com.landelio.noty.notepad.models.PalletColor;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.utils.Hash;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Calendar;

/** The home, favourites, reminder and more tabs with the sheets they open, reached as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class ViewsJobsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The fresh copy comes from the database, not from the Note passed to store.
     */
    private static Note load(long id) throws Exception {
        return bg(() -> MyApplication.database.noteDao().getNoteById(id));
    }

    @Test
    public void homeListFiltersByColourSortsShowsAListAndOpensANote() throws Exception {
        store("Blue", "Blue" + " text", n -> n.setColor(PalletColor.BLUE));
        store("Plain", "Plain" + " text", n -> n.setColor(PalletColor.DEFAULT));
        AppRun app = AppRun.start("btn,positive_btn");
        assertNotNull(app.find("Plain"));

        // content#1 picks the first colour, sort2 the sort that ends as CREATED_DATE, and viewList
        // the list layout. save applies all three.
        app.steps("filter,content#1,sort2,viewList,save"); // BLUE is the first colour
        assertNotNull(app.find("Blue"));
        assertNull(app.find("Plain"));
        assertNotNull(app.find("filtersPan"));
        // The list layout is any layout manager other than the staggered grid.
        assertFalse(((RecyclerView) app.find("rv")).getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(OrderBy.CREATED_DATE, Data.getSession(ctx).getDefOrder());

        // Dismissing the filters brings back the notes of every colour.
        app.steps("dismissFilters");
        assertNotNull(app.find("Plain"));
        app.steps("Blue");
        assertTrue(app.screen() instanceof EditorActivity);
    }

    @Test
    public void noteMenuPinsToFavouritesSetsTheColourAndSavesTags() throws Exception {
        Tag tag = new Tag("work");
        tag.setId(bg(() -> MyApplication.database.tagsDao().insert(tag)));
        Note note = store("Pin me", "Pin me" + " text", n -> n.setColor(PalletColor.DEFAULT));
        AppRun app = AppRun.start("btn,positive_btn,long:Pin me,content#2"); // BLUE follows the default colour
        assertEquals(PalletColor.BLUE, load(note.getId()).getColor());

        app.steps("back,long:Pin me,tags,work,save");
        // Tags are stored as the tag id between hash signs, e.g. id 4 gives "#4#".
        assertEquals("#" + tag.getId() + "#", load(note.getId()).getTags());

        // The first pin puts the note in favourites. The second one removes it and leaves the tab
        // empty.
        app.steps("long:Pin me,pin,nav_fav");
        assertNotNull(app.find("Pin me"));
        app.steps("long:Pin me,pin");
        assertNull(app.find("Pin me"));
        assertNotNull(app.find("emptyPan"));
    }

    @Test
    public void duplicateStoresACopyWithItsOwnFilesAndOpensIt() throws Exception {
        Note note = store("Copy me", "Copy me" + " text", n -> n.setColor(PalletColor.DEFAULT));
        // Attachments live under filesDir/<uid>/attachments, so the copy must get its own folder
        // under its own uid.
        File files = new File(ctx.getFilesDir(), note.getUid() + "/attachments");
        files.mkdirs();
        new File(files, "a.png").createNewFile();
        AppRun app = AppRun.start("btn,positive_btn,long:Copy me,copy");
        assertTrue(app.screen() instanceof EditorActivity);
        // The editor receives the opened note as the Serializable extra "DATA".
        Note copy = (Note) app.screen().getIntent().getSerializableExtra("DATA");
        assertNotEquals(note.getId(), copy.getId());
        assertEquals("Copy me text", load(copy.getId()).getContent());
        assertTrue(new File(ctx.getFilesDir(), copy.getUid() + "/attachments/a.png").exists());
    }

    @Test
    public void menuLockSetsAPinTheFirstTimeThenLocksAtOnce() throws Exception {
        Note first = store("First", "First" + " text", n -> n.setColor(PalletColor.DEFAULT));
        Note second = store("Second", "Second" + " text", n -> n.setColor(PalletColor.DEFAULT));
        // No PIN is set yet, so the first lock must go to PIN setup.
        AppRun app = AppRun.start("btn,positive_btn,long:First,lock");
        assertTrue(app.screen() instanceof PinSetupActivity);
        app.steps("k1,k2,k3,k4,k1,k2,k3,k4,mail=me@example.org,btn");
        assertTrue(app.screen() instanceof MainActivity);
        assertEquals(Hash.hash("1234"), Data.getSession(ctx).getPin());
        assertTrue(load(first.getId()).isLocked());

        // With a PIN set, locking takes effect at once without leaving the main screen.
        app.steps("long:Second,lock");
        assertTrue(app.screen() instanceof MainActivity);
        assertTrue(load(second.getId()).isLocked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command lays the screen out: the list gets room below the month
    public void reminderTabStartsAChecklistOnTheChosenDayListsItAndClearsIt() throws Exception {
        // Day 28 exists in every month, so this test works in any month.
        AppRun app = AppRun.start("btn,positive_btn,nav_reminder,28,add,Checklist,title=Buy,value=milk,back");
        assertTrue(app.screen() instanceof MainActivity);
        Note buy = bg(() -> MyApplication.database.noteDao().getAll()).get(0);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(buy.getReminder());
        assertEquals(28, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), day.get(Calendar.MONTH));
        assertNotNull(app.find("Buy"));

        // Tapping Buy and then "Remove the reminder" must clear the reminder to 0 and take the
        // note off the list.
        app.steps("Buy,Remove the reminder");
        assertNull(app.find("Buy"));
        assertNotNull(app.find("emptyPan"));
        assertEquals(0, load(buy.getId()).getReminder());
    }

    @Test
    public void moreTabSignsInForSyncAndSignsOut() throws Exception {
        // The account the sign-in is expected to report. It is cleared in finally so later tests
        // never see it.
        System.setProperty("stub.signin.account", "me@example.org");
        try {
            AppRun app = AppRun.start("btn,positive_btn,nav_more,syncC");
            assertNotNull(app.find("me@example.org"));
            assertEquals("me@example.org", Data.getSession(ctx).getEmail());
            // exit signs out: the Sign in button returns and exit goes away.
            app.steps("exit");
            assertNotNull(app.find("Sign in"));
            assertNull(app.find("exit"));
        } finally {
            System.clearProperty("stub.signin.account");
        }
    }
}
