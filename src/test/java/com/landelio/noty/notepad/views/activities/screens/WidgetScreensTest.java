package com.landelio.noty.notepad.views.activities.screens;

import static com.landelio.noty.notepad.views.activities.screens.Screens.await;
import static com.landelio.noty.notepad.views.activities.screens.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Const;
import com.landelio.noty.notepad.data.DataUtils;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.provider.TextListWidget;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.NotePickerActivity;
import com.landelio.noty.notepad.views.activities.PreloadNoteActivity;
import com.landelio.noty.notepad.views.activities.WidgetsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Issue 12: picking a widget's note, pinning a list widget, the widget tap, and the widgets screen's bound notice. */
@RunWith(RobolectricTestRunner.class)
public class WidgetScreensTest {

    @Test
    public void pickerBindsTheChosenNoteToTheWidget() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        stored("One", "1", 0);
        Note two = stored("Two", "2", 0);
        stored("Gone", "x", 9);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx));
        int id = widgets.createWidget(TextListWidget.class, R.layout.layout_text_list);
        NotePickerActivity a = Robolectric.buildActivity(NotePickerActivity.class,
                new Intent(ctx, NotePickerActivity.class).putExtra("appWidgetId", id)).setup().get();
        await(() -> a.b.progressPan.getVisibility() == View.GONE);
        assertEquals(2, a.noteList.size());

        Note listed = a.noteList.stream().filter(n -> n.getId() == two.getId()).findFirst().get();
        a.adapter.selectListener.onSelect(listed);
        Map<Integer, Long> map = DataUtils.getWidgetData(ctx);
        assertEquals(Long.valueOf(two.getId()), map.get(id));
        assertTrue(a.isFinishing());
        // The widget is redrawn with the chosen note.
        await(() -> "Two\n2".equals(((TextView) widgets.getViewFor(id).findViewById(R.id.text)).getText().toString()));
    }

    @Test
    public void listKindPinsAListWidgetForThePickedNote() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(ctx)).setRequestPinAppWidgetSupported(true);
        Note note = stored("Shop", "milk", 0);
        WidgetsActivity w = Robolectric.buildActivity(WidgetsActivity.class).setup().get();
        w.b.reminder.performClick();
        w.b.btn.performClick();
        NotePickerActivity a = Robolectric.buildActivity(NotePickerActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        await(() -> a.b.progressPan.getVisibility() == View.GONE);
        a.adapter.selectListener.onSelect(a.noteList.get(0));
        assertEquals(1, AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, TextListWidget.class)).length);
        assertEquals(note.getId(), Const.tempWidget);
    }

    @Test
    public void widgetTapOpensItsNoteOrThePickerAndFinishes() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Note note = stored("Bound", "text", 0);
        Map<Integer, Long> map = DataUtils.getWidgetData(ctx);
        map.put(7, note.getId());
        DataUtils.saveWidgetData(ctx, map);

        PreloadNoteActivity bound = Robolectric.buildActivity(PreloadNoteActivity.class,
                new Intent(ctx, PreloadNoteActivity.class).putExtra("ID", 7)).setup().get();
        await(bound::isFinishing);
        Intent opened = shadowOf(bound).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(note.getId(), ((Note) opened.getSerializableExtra("DATA")).getId());

        PreloadNoteActivity unbound = Robolectric.buildActivity(PreloadNoteActivity.class,
                new Intent(ctx, PreloadNoteActivity.class).putExtra("ID", 8)).setup().get();
        assertTrue(unbound.isFinishing());
        Intent picker = shadowOf(unbound).getNextStartedActivity();
        assertEquals(NotePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(8, picker.getIntExtra("appWidgetId", 0));
    }

    @Test
    public void boundNoticeConfirmsAndLeavesTheWidgetsScreen() {
        Context ctx = RuntimeEnvironment.getApplication();
        WidgetsActivity a = Robolectric.buildActivity(WidgetsActivity.class).setup().get();
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(
                new Intent("com.landelio.noty.notepad.ACTION_DONE").putExtra("ID", 3));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertEquals(ctx.getString(0x7F130022), ShadowToast.getTextOfLatestToast());
    }
}
