package com.landelio.noty.notepad.views.activities.screens;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Note;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Shared steps of the screen tests: worker-thread DAO calls and notes put in place before the app starts. */
public final class Screens {
    private Screens() {}

    /** Room refuses the main thread, as the screens' own callers do. */
    public static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    public interface Setup {
        void set(Note note) throws Exception;
    }

    /** Stores a text note in the form the editor writes (span lists included), after setup has its say. */
    public static Note store(String title, String content, Setup setup) throws Exception {
        Note n = new Note(title, content, Note.NoteType.NOTE);
        n.setStylesPan("[]");
        n.setSizeSpans("[]");
        n.setUnderlineSpans("[]");
        n.setStrikethroughSpans("[]");
        setup.set(n);
        n.setId(bg(() -> MyApplication.database.noteDao().insert(n)));
        return n;
    }
}
