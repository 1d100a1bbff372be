/*
 * Fakes calls with AppRun's call: step and checks where the app's after-call view leads; a flag in
 * the SDK's preferences turns that view off.
 */
package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calldorado.ui.aftercall.CallerIdActivity;
import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a call the SDK's screen shows the app's after-call view, unless the SDK's setting says no. */
@RunWith(RobolectricTestRunner.class)
public class AftercallReceiverTest {

    @Test
    public void afterACallTheAppsViewOpensAChecklistOrANoteUnlessTheSettingSaysNo() throws Exception {
        // After a call to 5551234, tapping bTodo in the app's view opens a checklist.
        AppRun app = AppRun.start("btn,positive_btn,call:5551234,bTodo");
        assertTrue(app.screen() instanceof TodoListActivity);
        app.steps("back,call:5551234,bEditor");
        assertTrue(app.screen() instanceof EditorActivity);

        // commit writes the false flag at once, before the next call is simulated.
        RuntimeEnvironment.getApplication().getSharedPreferences("cdo_config_stats", 0).edit().putBoolean("nativeActionString", false).commit();
        app.steps("call:5551234");
        // The SDK's screen still opens, but without the app's bEditor button.
        assertTrue(app.screen() instanceof CallerIdActivity);
        assertNull(app.find("bEditor"));
    }
}
