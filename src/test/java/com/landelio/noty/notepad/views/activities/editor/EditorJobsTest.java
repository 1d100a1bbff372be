package com.landelio.noty.notepad.views.activities.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.PinActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Issue 8: the text note and checklist editors, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest extends EditorTestBase {

    private static EditorActivity openEditor(Note note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        if (note != null) intent.putExtra("DATA", note);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    private static void select(EditorActivity a, int start, int end, View button) {
        a.noteEditor.setSelection(start, end);
        button.performClick();
    }

    @Test
    public void newNoteIsStoredOnceAndReopensWithItsStyles() throws Exception {
        EditorActivity a = openEditor(null);
        a.titleEt.setText("Plan");
        a.noteEditor.setText("Hello big world");
        select(a, 0, 5, a.b.styleBold);
        select(a, 6, 9, a.b.styleUnderline);
        select(a, 6, 9, a.b.styleStrike);
        select(a, 10, 15, a.b.sizeBody);
        a.findViewById(R.id.done).performClick();
        waitFor(() -> a.data.getId() != 0);
        a.onBackPressed();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());

        List<Note> all = stored();
        assertEquals(1, all.size());
        Note note = all.get(0);
        assertEquals("Plan", note.getTitle());
        assertEquals("Hello big world", note.getContent());

        Editable text = openEditor(note).noteEditor.getText();
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0, text.getSpanStart(bold[0]));
        assertEquals(5, text.getSpanEnd(bold[0]));
        UnderlineSpan[] under = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(6, text.getSpanStart(under[0]));
        assertEquals(9, text.getSpanEnd(under[0]));
        assertEquals(1, text.getSpans(0, text.length(), StrikethroughSpan.class).length);
        AbsoluteSizeSpan[] size = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals((int) a.getResources().getDimension(R.dimen.body_medium), size[0].getSize());
        assertEquals(10, text.getSpanStart(size[0]));
    }

    @Test
    public void saveRules_untouchedNewIsSkipped_editedIsUpdated_lockedClosesUnsaved() throws Exception {
        EditorActivity untouched = openEditor(null);
        untouched.onBackPressed();
        waitFor(untouched::isFinishing);
        assertTrue(untouched.isFinishing());
        assertTrue(stored().isEmpty());

        Note note = store(textNote("Old", "text"));
        EditorActivity edit = openEditor(note);
        edit.noteEditor.setText("new text");
        edit.onBackPressed();
        waitFor(edit::isFinishing);
        List<Note> all = stored();
        assertEquals(1, all.size());
        assertEquals("new text", all.get(0).getContent());
        assertTrue(all.get(0).getUpdatedAt() > 0);

        Note locked = textNote("Secret", "x");
        locked.setLocked(true);
        store(locked);
        EditorActivity l = openEditor(locked);
        Intent pin = shadowOf(l).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), pin.getComponent().getClassName());
        shadowOf(l).receiveResult(pin, Activity.RESULT_CANCELED, null);
        assertTrue(l.isFinishing());
    }

    @Test
    public void shareSendsTitleAndText() {
        Note note = textNote("Trip", "pack bags");
        EditorActivity a = openEditor(note);
        a.share.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("pack bags"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Trip"));
    }

    @Test
    public void idExtraLoadsTheStoredNote_dateExtraMakesATask() throws Exception {
        Note note = store(textNote("Loaded", "by id"));
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("ID", note.getId());
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class, byId).setup().get();
        waitFor(() -> a.noteEditor != null);
        assertEquals("by id", a.noteEditor.getText().toString());
        assertEquals("Loaded", a.titleEt.getText().toString());

        Intent dated = new Intent(RuntimeEnvironment.getApplication(), TodoListActivity.class).putExtra("DATE", 1234L);
        TodoListActivity t = Robolectric.buildActivity(TodoListActivity.class, dated).setup().get();
        assertEquals(1234L, t.data.getReminder());
        assertTrue(t.data.isOnlyTask());
    }

    @Test
    public void newChecklistIsInsertedWithItsTicks_andReopens() throws Exception {
        TodoListActivity t = Robolectric.buildActivity(TodoListActivity.class).setup().get();
        t.binding.title.setText("Shop");
        layout(t.binding.todoRv);
        EditText first = t.binding.todoRv.getChildAt(0).findViewById(R.id.value);
        first.setText("milk");
        t.binding.addItem.performClick();
        layout(t.binding.todoRv);
        ((EditText) t.binding.todoRv.getChildAt(1).findViewById(R.id.value)).setText("eggs");
        ((CheckBox) t.binding.todoRv.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        waitFor(() -> t.doneList.size() == 1);
        layout(t.binding.doneRv);
        assertEquals("milk", t.doneList.get(0).getValue());
        t.onBackPressed();
        waitFor(t::isFinishing);

        List<Note> all = stored();
        assertEquals(1, all.size());
        assertEquals(Note.NoteType.TODO, all.get(0).getType());
        List<ToDo> items = all.get(0).getToDoList();
        assertEquals(Arrays.asList("eggs", "milk"), Arrays.asList(items.get(0).getValue(), items.get(1).getValue()));
        assertFalse(items.get(0).isChecked());
        assertTrue(items.get(1).isChecked());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoListActivity.class).putExtra("DATA", all.get(0));
        TodoListActivity again = Robolectric.buildActivity(TodoListActivity.class, intent).setup().get();
        assertEquals(1, again.dataList.size());
        assertEquals("milk", again.doneList.get(0).getValue());
        layout(again.binding.todoRv);
        again.onBackPressed();
        waitFor(again::isFinishing);
        assertEquals(all.get(0).getUpdatedAt(), stored().get(0).getUpdatedAt()); // untouched: not saved again
    }
}
