/*
 * Covers the PIN flow through keypad steps, where kN taps key N: setup asks for the PIN twice and
 * then for a mail address. The Session keeps only Hash.hash of the PIN and the mail, and
 * PinActivity then guards both the app start and locked notes. Two tests put a hashed PIN straight
 * into the Session to skip setup. Restoring the PIN goes back to setup only when the stored mail
 * is entered.
 */
package com.landelio.noty.notepad.views.activities.screens;

import static com.landelio.noty.notepad.views.activities.screens.Screens.bg;
import static com.landelio.noty.notepad.views.activities.screens.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.data.dao.NoteDao;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.Hash;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;
import com.landelio.noty.notepad.views.activities.RestorePinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: setting, entering and restoring the PIN; the app lock and a locked note. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void setupNeedsTwoMatchingEntriesAndAMailThenTheLockAsksThePinAtStart() throws Exception {
        // 1234 followed by 9999 does not match, so the mail field must not appear.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,setting,swLock,k1,k2,k3,k4,k9,k9,k9,k9");
        assertNull(app.find("mail"));
        // A matching pair brings up the mail field. "not a mail" is refused, so no PIN is stored.
        app.steps("k1,k2,k3,k4,k1,k2,k3,k4,mail=not a mail,btn");
        assertNull(Data.getSession(ctx).getPin());
        app.steps("mail=me@example.org,btn");
        // The Session holds the hash, never the digits.
        assertEquals(Hash.hash("1234"), Data.getSession(ctx).getPin());
        assertEquals("me@example.org", Data.getSession(ctx).getPinEmail());

        // swLock turns the app lock on, so the next start must ask for the PIN.
        app.steps("swLock,restart");
        assertTrue(app.screen() instanceof PinActivity);
        // 1111 is wrong, so the PIN screen stays.
        app.steps("k1,k1,k1,k1");
        assertTrue(app.screen() instanceof PinActivity);
        app.steps("k1,k2,k3,k4");
        assertTrue(app.screen() instanceof MainActivity);

        // "close" on the start PIN screen must leave the app without showing it.
        app.steps("restart,close");
        assertTrue(app.screen().isFinishing()); // the main screen closed, back to the finished splash
    }

    @Test
    public void wrongPinKeepsTheNoteLockedAndTheRightOneUnlocksIt() throws Exception {
        // The hashed PIN is preset, so the menu's lock goes straight to PinActivity. The right
        // entry is then k4,k3,k2,k1.
        Data.getSession(ctx).setPin(Hash.hash("4321"));
        NoteDao dao = MyApplication.database.noteDao();
        Note note = store("Secret", "text", n -> {});
        // store has already inserted the note and set its id, so the locked flag is written with
        // update.
        note.setLocked(true);
        bg(() -> { dao.update(note); return null; });
        AppRun app = AppRun.start("btn,positive_btn,long:Secret,lock,k1,k1,k1,k1");
        assertTrue(app.screen() instanceof PinActivity);
        // A wrong PIN must leave the stored note locked.
        assertTrue(bg(() -> dao.getNoteById(note.getId())).isLocked());
        app.steps("k4,k3,k2,k1");
        assertFalse(bg(() -> dao.getNoteById(note.getId())).isLocked());
    }

    @Test
    public void restoreGoesToSetupOnlyWithTheStoredMail() throws Exception {
        Data.getSession(ctx).setPin(Hash.hash("4321"));
        Data.getSession(ctx).setPinEmail("me@example.org");
        // A mail that differs from the stored one keeps RestorePinActivity open.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,setting,changePass,mail=other@example.org,btn");
        assertTrue(app.screen() instanceof RestorePinActivity);
        app.steps("mail=me@example.org,btn");
        assertTrue(app.screen() instanceof PinSetupActivity);
        assertNotNull(app.find("Set a PIN"));
    }
}
