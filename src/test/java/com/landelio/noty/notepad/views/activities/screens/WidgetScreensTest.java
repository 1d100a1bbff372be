/*
 * Adds a note widget from the More tab's widget picker, then checks it through AppWidgetManager
 * and the widget-to-note map kept by DataUtils.getWidgetData. The home step shows the widget's
 * views, tapping its content opens the editor, and unpin removes both the widget and its map
 * entry. The two notes are stored before start, one of them in the trash.
 */
package com.landelio.noty.notepad.views.activities.screens;

import static com.landelio.noty.notepad.views.activities.screens.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.TextView;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.data.DataUtils;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.provider.NoteWidgetProvider;
import com.landelio.noty.notepad.views.activities.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: a note widget added from the More tab, shown on the home screen, tapped, and removed. */
@RunWith(RobolectricTestRunner.class)
public class WidgetScreensTest {

    @Test
    public void pickedNoteWidgetShowsOpensItsNoteAndUnpinUnbindsIt() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Note shop = store("Shop", "milk", n -> {});
        // A non-zero deletedAt puts this note in the trash, and the picker must not list it.
        store("Gone", "x", n -> n.setDeletedAt(9));
        AppRun app = AppRun.start("btn,positive_btn,nav_more,widgets,note,btn");
        assertNull(app.find("Gone")); // the trash is not offered

        app.steps("Shop");
        // Picking a note shows the toast and sends the task to the back, as if going home.
        assertEquals("Widget added to the home screen", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app.screen()).isTaskMovedToBack());
        // [0] is the only widget of this provider the test adds. Its id keys the map to the note
        // id.
        int id = AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, NoteWidgetProvider.class))[0];
        assertEquals(Long.valueOf(shop.getId()), DataUtils.getWidgetData(ctx).get(id));

        app.steps("home");
        assertEquals("Shop", ((TextView) app.find("title")).getText().toString());
        assertEquals("milk", ((TextView) app.find("content")).getText().toString());
        // Tapping the widget's content must open the editor on Shop.
        app.steps("content");
        assertTrue(app.screen() instanceof EditorActivity);
        assertNotNull(app.find("Shop"));

        // unpin removes the widget with this id: its views vanish and so does its map entry.
        app.steps("home,unpin:" + id);
        assertNull(app.find("content"));
        assertFalse(DataUtils.getWidgetData(ctx).containsKey(id));
    }
}
