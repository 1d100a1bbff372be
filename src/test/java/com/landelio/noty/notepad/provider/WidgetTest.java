/*
 * Checks the home-screen widget providers under Robolectric's ShadowAppWidgetManager. Bindings are
 * a map from widget id to note id that DataUtils loads and saves as a whole. The first test edits
 * that map and calls provider callbacks directly; the others drive the app with AppRun steps that
 * pin widgets and tap their views. settle must run before any widget view is checked, because the
 * providers load notes on AsyncTask and post their updates to the main looper.
 */
package com.landelio.noty.notepad.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.DataUtils;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Widgets: bindings that follow their notes, a checklist on the note and list widgets, the tools widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The shadow creates widgets and returns the views that the providers last set on them.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));

    /** Waits for the providers' note loads (AsyncTask's serial executor) and the main looper. */
    private static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute queues on the serial executor, so this task runs only after every load
        // queued before it, and the latch shows that point was reached.
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Then the main looper runs the view updates those loads posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long insert(Note note) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> MyApplication.database.noteDao().insert(note)).get();
    }

    @Test
    public void bindingsFollowDeletedRestoredAndVanishedNotes() throws Exception {
        // The map is changed and then saved back whole: widgets 7 and 8 are bound to notes 70 and
        // 80.
        Map<Integer, Long> map = DataUtils.getWidgetData(ctx);
        map.put(7, 70L);
        map.put(8, 80L);
        DataUtils.saveWidgetData(ctx, map);
        NoteWidgetProvider provider = new NoteWidgetProvider();
        // Deleting widget 8 drops its binding; restoring old id 7 as new id 17 moves note 70 to
        // key 17 and removes key 7.
        provider.onDeleted(ctx, new int[]{8});
        provider.onRestored(ctx, new int[]{7}, new int[]{17});
        map = DataUtils.getWidgetData(ctx);
        assertEquals(Long.valueOf(70L), map.get(17));
        assertFalse(map.containsKey(7));
        assertFalse(map.containsKey(8));

        // Note 70 does not exist: the widget is unbound and asks for a note again.
        int widgetId = widgets.createWidget(StickyNoteWidgetProvider.class, R.layout.widget_sticky_note);
        map.put(widgetId, 70L);
        DataUtils.saveWidgetData(ctx, map);
        new StickyNoteWidgetProvider().onUpdate(ctx, AppWidgetManager.getInstance(ctx), new int[]{widgetId});
        // settle lets the provider's failed load and its view update finish before the checks.
        settle();
        assertNull(DataUtils.getWidgetData(ctx).get(widgetId));
        assertEquals(View.VISIBLE, widgets.getViewFor(widgetId).findViewById(R.id.no_note).getVisibility());
    }

    @Test
    public void lockedChecklistOnTheNoteAndListWidgetsShowsMaskedWhenPreviewsAreHidden() throws Exception {
        // A checklist "Buy" with milk unchecked and egg checked, which is then locked while
        // previews are masked.
        Note list = new Note("Buy", new ArrayList<>(Arrays.asList(new ToDo("milk"), new ToDo("egg"))), Note.NoteType.TODO);
        list.getToDoList().get(1).setChecked(true);
        list.setLocked(true);
        insert(list);
        Data.getSession(ctx).setMaskPreview(true);
        // The steps accept the opt-in, pin widgets from the More tab, choose the Buy note for them
        // and go home.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,widgets,reminder,btn,Buy,note,btn,Buy,home");
        // Each masked item becomes one asterisk per letter: "milk" gives ****, "egg" gives ***.
        assertNotNull(app.find("****")); // the note widget's rows
        assertNotNull(app.find("***"));
        // The list widget's text is the title, then one line per item: a bullet for unchecked and
        // a check mark for checked.
        assertEquals("Buy\n\u2022 ****\n\u2713 ***", ((TextView) app.find("text")).getText().toString());
    }

    @Test
    public void toolsWidgetButtonsOpenNoteChecklistAndReminders() throws Exception {
        // From the pinned tools widget, each button opens its screen: a new note, a new checklist,
        // and the main screen with the reminders calendar.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,widgets,tools,btn,home,ll_new_note");
        assertTrue(app.screen() instanceof EditorActivity);
        app.steps("home,ll_new_todo");
        assertTrue(app.screen() instanceof TodoListActivity);
        app.steps("home,reminder_btn");
        assertTrue(app.screen() instanceof MainActivity);
        assertNotNull(app.find("calendarView"));
    }
}
