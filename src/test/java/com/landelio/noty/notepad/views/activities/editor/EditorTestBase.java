package com.landelio.noty.notepad.views.activities.editor;

import android.app.Instrumentation;
import android.content.Intent;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Note;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Shared steps: Room off the main thread, notes put in place, and the screens the app asks the device for. */
abstract class EditorTestBase {

    static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    static List<Note> stored() throws Exception {
        return bg(() -> MyApplication.database.noteDao().getAll());
    }

    interface Setup {
        void set(Note note) throws Exception;
    }

    /** Stores a text note in the form the editor writes (span lists included), after setup has its say. */
    static Note store(String title, String content, Setup setup) throws Exception {
        Note n = new Note(title, content, Note.NoteType.NOTE);
        n.setStylesPan("[]");
        n.setSizeSpans("[]");
        n.setUnderlineSpans("[]");
        n.setStrikethroughSpans("[]");
        setup.set(n);
        n.setId(bg(() -> MyApplication.database.noteDao().insert(n)));
        return n;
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
