package com.landelio.noty.notepad.views.activities.screens;

import static com.landelio.noty.notepad.views.activities.screens.Screens.await;
import static com.landelio.noty.notepad.views.activities.screens.Screens.bg;
import static com.landelio.noty.notepad.views.activities.screens.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.adapters.BaseNoteAdapter;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.Tag;
import com.landelio.noty.notepad.views.activities.DeleteConfirmListener;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.SearchActivity;
import com.landelio.noty.notepad.views.activities.TagsActivity;
import com.landelio.noty.notepad.views.activities.TrashActivity;
import com.landelio.noty.notepad.views.activities.TrashSelectListener;
import com.landelio.noty.notepad.views.activities.TrashSheetSelectListener;
import com.landelio.noty.notepad.views.dialogs.MessageDialog;
import com.landelio.noty.notepad.views.fragment.MainFragment;
import com.landelio.noty.notepad.views.fragment.MoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Issues 7 and 9: search, the tags screen and the trash, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class NotesScreensTest {

    @Test
    public void searchShowsMatchingNotesAndNoneForEmptyQuery() throws Exception {
        RuntimeEnvironment.getApplication();
        stored("Shopping", "milk and bread", 0);
        stored("Work", "report", 0);
        SearchActivity act = Robolectric.buildActivity(SearchActivity.class).setup().get();

        act.b.edittext.setText("milk");
        Thread.sleep(5); // the screen compares wall-clock times: let one pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> !act.noteList.isEmpty());
        assertEquals(1, act.noteList.size());
        assertEquals(View.GONE, act.b.emptyPan.getVisibility());
        assertEquals("Shopping", ((Note) act.noteList.get(0)).getTitle());
        act.adapter.selectListener.onSelect(BaseNoteAdapter.CLICK, (Note) act.noteList.get(0), 0);
        assertEquals(EditorActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.b.edittext.setText("nothing-like-this");
        Thread.sleep(5); // the screen compares wall-clock times: let one pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> act.b.emptyPan.getVisibility() == View.VISIBLE);
        assertTrue(act.noteList.isEmpty());

        act.b.edittext.setText("");
        Thread.sleep(5); // the screen compares wall-clock times: let one pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, act.b.rv.getVisibility());
    }

    @Test
    public void tagsScreenListsAddsAndDeletes() throws Exception {
        RuntimeEnvironment.getApplication();
        bg(() -> { MyApplication.database.tagsDao().insert(new Tag("home")); return MyApplication.database.tagsDao().insert(new Tag("work")); });
        TagsActivity act = Robolectric.buildActivity(TagsActivity.class).setup().get();
        await(() -> act.b.progressPan.getVisibility() == View.GONE);
        assertEquals(2, act.data.size());

        act.b.add.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        TextView name = add.findViewById(R.id.name);
        View ok = ((ViewGroup) name.getParent()).getChildAt(1);
        ok.performClick();
        assertTrue(add.isShowing()); // an empty name is refused
        name.setText("new");
        ok.performClick();
        await(() -> act.data.size() == 3);
        assertEquals("new", act.data.get(0).getName());

        Tag home = act.data.get(1);
        MessageDialog dialog = new MessageDialog(act, "t", "m");
        new DeleteConfirmListener(act, home, dialog, 0).onClick(null);
        assertEquals(2, act.data.size());
        await(() -> {
            try {
                return bg(() -> MyApplication.database.tagsDao().getTags()).size() == 2;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void avatarOpensTheAccountTab() {
        RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment")).b.profile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getPrimaryNavigationFragment() instanceof MoreFragment);
    }

    @Test
    public void trashRestoresDeletesAndClears() throws Exception {
        RuntimeEnvironment.getApplication();
        NoteDao dao = MyApplication.database.noteDao();
        Note a = stored("A", "a", 5);
        Note b = stored("B", "b", 6);
        Note c = stored("C", "c", 7);
        TrashActivity act = Robolectric.buildActivity(TrashActivity.class).setup().get();
        await(() -> act.binding.progressPan.getVisibility() == View.GONE);
        assertEquals(3, act.noteList.size());
        TrashSelectListener listener = (TrashSelectListener) act.adapter.selectListener;

        Note listedA = act.noteList.stream().filter(n -> n.getId() == a.getId()).findFirst().get();
        new TrashSheetSelectListener(listener, listedA).onSelect(0);
        await(() -> act.noteList.size() == 2);
        assertNull(bg(() -> dao.getNoteById(a.getId())));

        act.binding.clear.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveAction.onClick(null);
        await(() -> act.noteList.isEmpty());
        assertEquals(View.VISIBLE, act.binding.emptyPan.getVisibility());
        assertEquals(View.GONE, act.binding.clear.getVisibility());
        assertTrue(bg(dao::getDeletedNotes).isEmpty());

        Note d = stored("D", "d", 8);
        TrashActivity act2 = Robolectric.buildActivity(TrashActivity.class).setup().get();
        await(() -> act2.noteList.size() == 1);
        new TrashSheetSelectListener((TrashSelectListener) act2.adapter.selectListener, act2.noteList.get(0)).onSelect(1);
        await(() -> {
            try {
                return bg(() -> dao.getNoteById(d.getId())).getDeletedAt() == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(act2.isFinishing());
    }
}
