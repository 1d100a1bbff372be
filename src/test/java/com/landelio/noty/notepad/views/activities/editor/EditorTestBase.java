package com.landelio.noty.notepad.views.activities.editor;

import android.app.Instrumentation;
import android.content.Intent;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.activities.screens.Screens;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

/** Shared steps: the notes stored, and the screens the app asks the device for. */
abstract class EditorTestBase {

    static List<Note> stored() throws Exception {
        return Screens.bg(() -> MyApplication.database.noteDao().getAll());
    }

    /** Every activity the app asks the device to start from now on (a share chooser included). */
    static List<Intent> starts() {
        List<Intent> started = new ArrayList<>();
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                started.add(intent);
                return null;
            }
        });
        return started;
    }
}
