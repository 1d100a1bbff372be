package com.landelio.noty.notepad.views.activities.screens;

import static com.landelio.noty.notepad.views.activities.screens.Screens.await;
import static com.landelio.noty.notepad.views.activities.screens.Screens.bg;
import static com.landelio.noty.notepad.views.activities.screens.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.utils.Hash;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.PinActivity;
import com.landelio.noty.notepad.views.activities.PinSetupActivity;
import com.landelio.noty.notepad.views.activities.RestorePinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9: setting, entering and restoring the PIN; the app lock and a locked note. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {

    private static void type(View[] keys, String digits) {
        for (char c : digits.toCharArray()) keys[c - '0'].performClick();
    }

    private static View[] keys(PinSetupActivity a) {
        return new View[]{a.b.k0, a.b.k1, a.b.k2, a.b.k3, a.b.k4, a.b.k5, a.b.k6, a.b.k7, a.b.k8, a.b.k9};
    }

    private static View[] keys(PinActivity a) {
        return new View[]{a.binding.k0, a.binding.k1, a.binding.k2, a.binding.k3, a.binding.k4,
                a.binding.k5, a.binding.k6, a.binding.k7, a.binding.k8, a.binding.k9};
    }

    @Test
    public void setupNeedsTwoMatchingEntriesAndAMailThenLocksTheNote() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Note note = stored("Secret", "text", 0);
        PinSetupActivity a = Robolectric.buildActivity(PinSetupActivity.class,
                new Intent(ctx, PinSetupActivity.class).putExtra("DATA", note)).setup().get();
        type(keys(a), "1234");
        type(keys(a), "9999");
        assertEquals(View.GONE, a.b.mailPan.getVisibility());
        type(keys(a), "1234");
        type(keys(a), "1234");
        assertEquals(View.VISIBLE, a.b.mailPan.getVisibility());

        a.b.mail.setText("not a mail");
        a.b.btn.performClick();
        assertNull(Data.getSession(ctx).getPin());

        a.b.mail.setText("me@example.org");
        a.b.btn.performClick();
        assertEquals(Hash.hash("1234"), Data.getSession(ctx).getPin());
        assertEquals("me@example.org", Data.getSession(ctx).getPinEmail());
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(bg(() -> MyApplication.database.noteDao().getNoteById(note.getId())).isLocked());
    }

    @Test
    public void wrongPinKeepsTheLockAndTheRightOneUnlocksTheNote() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Data.getSession(ctx).setPin(Hash.hash("4321"));
        Note note = stored("Secret", "text", 0);
        note.setLocked(true);
        PinActivity a = Robolectric.buildActivity(PinActivity.class,
                new Intent(ctx, PinActivity.class).putExtra("DATA", note)).setup().get();
        type(keys(a), "1111");
        assertFalse(a.isFinishing());
        assertEquals("", a.pin);
        type(keys(a), "4321");
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(bg(() -> MyApplication.database.noteDao().getNoteById(note.getId())).isLocked());
    }

    @Test
    public void lockModeAsksThePinAndRefusalClosesTheNotes() {
        Context ctx = RuntimeEnvironment.getApplication();
        Data.getSession(ctx).setPin(Hash.hash("4321"));
        Data.getSession(ctx).setLockMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent asked;
        do {
            asked = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (asked.getComponent() == null);
        assertEquals(PinActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(main).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void restoreGoesToSetupOnlyWithTheStoredMail() {
        Context ctx = RuntimeEnvironment.getApplication();
        Data.getSession(ctx).setPinEmail("me@example.org");
        RestorePinActivity a = Robolectric.buildActivity(RestorePinActivity.class).setup().get();
        a.b.mail.setText("other@example.org");
        a.b.btn.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        a.b.mail.setText("me@example.org");
        a.b.btn.performClick();
        assertEquals(PinSetupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
