/*
 * Runs the attachment flows end to end through AppRun start commands, with real bitmaps and the
 * shadow media player. Images are written as real PNG files; withImages and store put a note in
 * the database together with its files under filesDir/uid/attachments, and folder gives that path
 * for checks. Each test then reads the stored note back and checks both the MyFile entries and the
 * files on disk. The FileProvider cache is cleared before each test and the "pick" property after
 * each, so no test sees paths left behind by another.
 */
package com.landelio.noty.notepad.views.activities.editor;

import static com.landelio.noty.notepad.views.activities.screens.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.views.activities.DrawingPadActivity;
import com.landelio.noty.notepad.views.activities.ImagePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Issue 10: images, the editor's file strip, the files screen, drawings and voice clips, as the start command reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttachmentJobsTest extends EditorTestBase {

    /** FileProvider keeps its roots in a static cache; each test has its own files folder. */
    @Before
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * The gallery test sets "pick"; clearing it keeps that picture from reaching later tests.
     */
    @After
    public void noPicture() {
        System.clearProperty("pick");
    }

    /**
     * Creates any missing parent folders, then writes a 40 by 30 PNG of a single colour, so the
     * file is never empty and can be decoded.
     */
    private static File png(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A note stored with pictures of these names in its attachments folder. */
    private static Note withImages(String title, String... names) throws Exception {
        // The callback receives the note with its uid already set, so the files can go into that
        // uid's folder before the note is stored.
        return store(title, "x", n -> {
            ArrayList<MyFile> files = new ArrayList<>();
            for (String name : names) {
                File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), n.getUid() + "/attachments/" + name);
                files.add(new MyFile(png(f).getPath(), MyFile.FileType.IMAGE));
            }
            n.setFiles(files);
        });
    }

    private static String folder(Note note) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), note.getUid()).getPath();
    }

    @Test
    public void galleryAndCameraImagesGoIntoTheNoteFolderAndAreSaved() throws Exception {
        // The picture sits outside the note folder, so a path under folder(note) shows the app
        // copied it in.
        File picture = png(File.createTempFile("gallery", ".png"));
        picture.deleteOnExit();
        // The "pick" property is set to the picture before the gallery and camera steps run.
        System.setProperty("pick", picture.getPath());
        AppRun app = AppRun.start("btn,positive_btn,newNote2,Note,title=Pics,image,btn_gallery,image,btn_camera");
        // A second strip item shows that both the gallery and the camera added an image.
        assertNotNull(app.find("display#2"));
        // Leaving the editor saves the note; only then are its files read back from the database.
        app.steps("back");
        Note note = stored().get(0);
        assertEquals(2, note.getFiles().size());
        for (MyFile f : note.getFiles()) {
            assertEquals(MyFile.FileType.IMAGE, f.getType());
            assertTrue(f.getFile().startsWith(folder(note)));
            assertTrue(new File(f.getFile()).length() > 0);
        }
    }

    @Test
    public void editorStrip_hidesAndShows_cancelKeepsTheFile_tapPreviewsIt_deleteRemovesIt() throws Exception {
        String path = withImages("Strip", "a.png").getFiles().get(0).getFile();
        // ll_top2 is tapped once in the start command, and after that the strip's display item is
        // gone.
        AppRun app = AppRun.start("btn,positive_btn,Strip,ll_top2");
        assertNull(app.find("display"));
        // A second tap brings the strip back, and cancelling the long-press menu leaves the file
        // in place.
        app.steps("ll_top2,long:display,cancel_btn");
        assertNotNull(app.find("display"));

        app.steps("display");
        assertTrue(app.screen() instanceof ImagePreviewActivity);
        assertNotNull(((ImageView) app.find("image")).getDrawable());

        // In the long-press menu, rename_btn followed by btnPositive removes the attachment; after
        // saving, the list is empty and the file is gone from disk.
        app.steps("back,long:display,rename_btn,btnPositive");
        assertNull(app.find("display"));
        app.steps("back");
        assertTrue(stored().get(0).getFiles().isEmpty());
        assertFalse(new File(path).exists());
    }

    @Test
    public void filesScreen_listsSharesDeletes() throws Exception {
        Note note = withImages("Two files", "a.png", "b.png");
        // 1,040,000 bytes / 1024 ≈ 1015.6, and the row must show 1015 KB, so the size is rounded
        // down.
        try (RandomAccessFile big = new RandomAccessFile(note.getFiles().get(1).getFile(), "rw")) {
            big.setLength(1_040_000);
        }
        // The monitor has to be in place before the screen opens, or the share start would not be
        // recorded.
        List<Intent> started = starts();
        AppRun app = AppRun.start("btn,positive_btn,long:Two files,files");
        assertNotNull(app.find("1015 KB"));

        app.steps("more#1,share_btn");
        // Sharing goes through a chooser, so the ACTION_SEND intent sits inside its EXTRA_INTENT.
        Intent send = started.get(started.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/a.png"));

        // The first row, a.png, is deleted, which leaves no second row.
        app.steps("more#1,rename_btn,btnPositive");
        assertNull(app.find("more#2"));
        app.steps("back");
        assertEquals(1, stored().get(0).getFiles().size());
        // Index 0 of the note read before the steps is still a.png, so this checks that its file
        // left the disk.
        assertFalse(new File(note.getFiles().get(0).getFile()).exists());
    }

    @Test
    public void drawingIsSavedWithItsTrimmedCopyAndReopens() throws Exception {
        // draw:signaturePad draws a stroke on the pad, done saves it, and display reopens it on
        // the pad.
        AppRun app = AppRun.start("btn,positive_btn,newNote2,Note,title=Sketch,tag,draw:signaturePad,done,display");
        assertTrue(app.screen() instanceof DrawingPadActivity);
        assertFalse(((SignaturePad) app.find("signaturePad")).isEmpty());
        // The first back leaves the pad and the second leaves the editor, which saves the note.
        app.steps("back,back");
        MyFile drawing = stored().get(0).getFiles().get(0);
        assertEquals(MyFile.FileType.DRAW, drawing.getType());
        // A drawing keeps two files, the full image at its local path and the trimmed copy at its
        // sub path, and both must exist.
        assertTrue(new File(drawing.getLocalPath()).exists());
        assertTrue(new File(drawing.getSubLocalPath()).exists());
    }

    @Test
    public void voiceClipIsRecordedIntoTheNoteFolder_playsPausesAndSeeks() throws Exception {
        // the first tap asks for the microphone; once allowed, the next tap records
        AppRun app = AppRun.start("btn,positive_btn,newNote2,Note,title=Voice,voice,voice,stop,display");
        // While the clip is playing the timer view is present; pausing replaces it with the
        // duration view.
        assertNotNull(app.find("timer")); // playing: the time played shows
        app.steps("btn");
        assertNull(app.find("timer")); // paused: the clip's length shows instead
        assertNotNull(app.find("duration"));

        // played to its end, the seek bar dragged, played again: the time runs on
        app.steps("btn,title,title,title");
        assertNull(app.find("timer"));
        // After the seek bar is dragged and playback resumes, the next step must find a different
        // timer text, so playback goes on from the new point.
        app.steps("draw:sb,btn");
        String played = ((TextView) app.find("timer")).getText().toString();
        app.steps("title");
        assertNotEquals(played, ((TextView) app.find("timer")).getText().toString());

        app.steps("back");
        Note note = stored().get(0);
        MyFile clip = note.getFiles().get(0);
        assertEquals(MyFile.FileType.AUDIO, clip.getType());
        assertTrue(clip.getFile().startsWith(folder(note)));
        assertTrue(new File(clip.getFile()).length() > 0);
    }

    @Test
    public void clipThatCannotBeLoadedIsNotShownPlaying() throws Exception {
        store("Clip", "x", n -> {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), n.getUid() + "/attachments/a.mp4");
            f.getParentFile().mkdirs();
            // A zero-byte file with a stored duration of 5000 ms.
            new FileOutputStream(f).close();
            MyFile clip = new MyFile(f.getPath(), MyFile.FileType.AUDIO);
            clip.setDuration(5000);
            n.setFiles(new ArrayList<>(List.of(clip)));
            // the device's player cannot read this file
            ShadowMediaPlayer.addException(DataSource.toDataSource(f.getPath()), new IOException("unreadable"));
        });
        AppRun app = AppRun.start("btn,positive_btn,Clip,display");
        // When loading fails, the row shows the stored duration and no timer.
        assertNull(app.find("timer"));
        assertNotNull(app.find("duration"));
    }
}
