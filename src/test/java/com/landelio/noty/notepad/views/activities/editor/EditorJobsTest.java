/*
 * Drives the text note editor and the checklist editor through AppRun start commands, then
 * compares the stored notes with what was typed and tapped. The notes are read back through
 * stored() and reopened in the editor, which shows that styles, ticks and item order survive a
 * save. The tests also cover when a note is saved: a new note left untouched is not stored, an
 * edited one is stored with a new updatedAt, and a locked note closed at the PIN screen keeps its
 * timestamp. One test records the share intent using starts().
 */
package com.landelio.noty.notepad.views.activities.editor;

import static com.landelio.noty.notepad.views.activities.screens.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.ToDo;
import com.landelio.noty.notepad.utils.Hash;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Issue 8: the text note and checklist editors, reached and tapped as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest extends EditorTestBase {

    /**
     * Reads the text of the view found by id (an optional #n picks the nth match).
     */
    private static String text(AppRun app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void newNoteIsStoredOnceAndReopensWithItsStyles() throws Exception {
        // 0-5 selects "Hello" and 6-9 selects "big"; each selection receives one style.
        AppRun app = AppRun.start("btn,positive_btn,newNote2,Note,title=Plan,noteEditor=Hello big world,"
                + "select:noteEditor=0-5,styleBold,select:noteEditor=6-9,styleUnderline,back");
        List<Note> all = stored();
        assertEquals(1, all.size());
        assertEquals("Plan", all.get(0).getTitle());
        assertEquals("Hello big world", all.get(0).getContent());

        app.steps("Plan");
        Editable text = (Editable) ((TextView) app.find("noteEditor")).getText();
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        // After reopening there is exactly one bold span, covering characters 0 to 5, so the style
        // survived the save.
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0, text.getSpanStart(bold[0]));
        assertEquals(5, text.getSpanEnd(bold[0]));
        UnderlineSpan[] under = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, under.length);
        assertEquals(6, text.getSpanStart(under[0]));
        assertEquals(9, text.getSpanEnd(under[0]));
    }

    @Test
    public void saveRules_untouchedNewIsSkipped_editedIsUpdated_lockedClosesUnsaved() throws Exception {
        store("Old", "text", n -> {});
        Note locked = store("Secret", "x", n -> n.setLocked(true));
        // The session holds the hash of the PIN, not the plain digits.
        Data.getSession(RuntimeEnvironment.getApplication()).setPin(Hash.hash("1234"));
        // A new note left without typing is not stored, so the count stays at the two notes stored
        // above.
        AppRun app = AppRun.start("btn,positive_btn,newNote,Note,back");
        assertEquals(2, stored().size());

        app.steps("Old,noteEditor=new text,back");
        Note old = stored().stream().filter(n -> n.getTitle().equals("Old")).findFirst().get();
        assertEquals("new text", old.getContent());
        assertTrue(old.getUpdatedAt() > 0);

        // A locked note opens PinActivity first; backing out there must not save it, so its
        // updatedAt is unchanged.
        app.steps("Secret");
        assertTrue(app.screen() instanceof PinActivity);
        app.steps("back");
        assertTrue(app.screen() instanceof MainActivity);
        Note secret = stored().stream().filter(n -> n.getTitle().equals("Secret")).findFirst().get();
        assertEquals(locked.getUpdatedAt(), secret.getUpdatedAt());
    }

    @Test
    public void shareSendsTitleAndText() throws Exception {
        store("Trip", "pack bags", n -> {});
        List<Intent> started = starts();
        AppRun.start("btn,positive_btn,Trip,share");
        Intent send = started.get(started.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a blank line, then the content.
        assertEquals("Trip\n\npack bags", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newChecklistIsInsertedWithItsTicks_andReopens() throws Exception {
        // Types milk, adds a row, types eggs into the second row and ticks the first.
        AppRun app = AppRun.start("btn,positive_btn,newNote2,Checklist,title=Shop,value=milk,addItem,value#2=eggs,checkbox#1,back");
        List<Note> all = stored();
        assertEquals(1, all.size());
        assertEquals(Note.NoteType.TODO, all.get(0).getType());
        List<ToDo> items = all.get(0).getToDoList();
        // In the stored order the unticked eggs comes first and the ticked milk last.
        assertEquals("eggs", items.get(0).getValue());
        assertFalse(items.get(0).isChecked());
        assertEquals("milk", items.get(1).getValue());
        assertTrue(items.get(1).isChecked());

        app.steps("Shop");
        assertTrue(app.screen() instanceof TodoListActivity);
        assertEquals("eggs", text(app, "value#1"));
        assertFalse(((CheckBox) app.find("checkbox#1")).isChecked());
        assertEquals("milk", text(app, "value#2"));
        assertTrue(((CheckBox) app.find("checkbox#2")).isChecked());
        app.steps("back");
        // Opening and closing without changes must not save again, so updatedAt stays the same.
        assertEquals(all.get(0).getUpdatedAt(), stored().get(0).getUpdatedAt()); // untouched: not saved again

        // the delete key in an item with text deletes its last character
        app.steps("Shop");
        EditText item = (EditText) app.find("value#1");
        // With the cursor at the end, delete removes the last character: eggs becomes egg.
        item.setSelection(item.length());
        item.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("egg", text(app, "value#1"));
    }
}
