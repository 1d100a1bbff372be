package com.landelio.noty.notepad.views.activities.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Note;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests: worker-thread DAO calls and waiting for the screens' threads. */
final class Screens {
    private Screens() {}

    /** Room refuses the main thread, as the screens' own callers do. */
    static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** Runs the main looper until the screens' worker threads have posted what cond waits for. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            Thread.sleep(10);
        }
    }

    static Note stored(String title, String content, long deletedAt) throws Exception {
        Note n = new Note(title, content, Note.NoteType.NOTE);
        n.setDeletedAt(deletedAt);
        n.setStylesPan("[]"); // the span lists as the editor stores them
        n.setSizeSpans("[]");
        n.setUnderlineSpans("[]");
        n.setStrikethroughSpans("[]");
        long id = bg(() -> MyApplication.database.noteDao().insert(n));
        n.setId(id);
        return n;
    }
}
