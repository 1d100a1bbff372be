package com.landelio.noty.notepad.views.activities.editor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.Note;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Shared steps: Room off the main thread, and waiting for the app's background saves. */
abstract class EditorTestBase {

    static <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    static List<Note> stored() throws Exception {
        RuntimeEnvironment.getApplication();
        return bg(() -> MyApplication.database.noteDao().getAll());
    }

    static Note store(Note note) throws Exception {
        RuntimeEnvironment.getApplication();
        bg(() -> {
            MyApplication.database.noteDao().add(note);
            return null;
        });
        return note;
    }

    /** A text note in the stored form the editor writes (span lists included). */
    static Note textNote(String title, String content) {
        Note note = new Note(title, content, Note.NoteType.NOTE);
        note.setStylesPan("[]");
        note.setSizeSpans("[]");
        note.setUnderlineSpans("[]");
        note.setStrikethroughSpans("[]");
        return note;
    }

    /** Lays a list out at phone size, so its rows exist as views. */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds (background threads post back to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
