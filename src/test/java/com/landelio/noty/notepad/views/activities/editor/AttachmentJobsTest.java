package com.landelio.noty.notepad.views.activities.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.services.AudioRecordService;
import com.landelio.noty.notepad.views.activities.DrawingPadActivity;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.ImagePreviewActivity;
import com.landelio.noty.notepad.views.activities.MyFilesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Issue 10: images, the files screen, the file menu, voice clips, drawings and the image preview. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentJobsTest extends EditorTestBase {

    /** FileProvider keeps its roots in a static cache; each test has its own files folder. */
    @Before
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static MyFile file(Note note, String name, MyFile.FileType type) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), note.getUid() + "/attachments");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png());
        }
        return new MyFile(f.getAbsolutePath(), type);
    }

    /** Shows the file menu the app builds for a long-press and taps one of its buttons. */
    private static void fileMenu(FragmentActivity a, Runnable longPress, int button) throws Exception {
        longPress.run();
        waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        sheet.requireView().findViewById(button).performClick();
        waitFor(() -> a.getSupportFragmentManager().getFragments().isEmpty());
    }

    private static EditorActivity editor(Note note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("DATA", note);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    @Test
    public void galleryAndCameraImagesGoIntoTheNoteFolderAndAreSaved() throws Exception {
        Note note = textNote("Pics", "x");
        EditorActivity a = editor(note);
        assertEquals(View.GONE, a.fileRv.getVisibility());

        fileMenu(a, () -> a.image.performClick(), R.id.btn_gallery);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png());
        }
        Uri uri = Uri.fromFile(picked);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> a.fileList.size() == 1);

        fileMenu(a, () -> a.image.performClick(), R.id.btn_camera);
        Intent cam = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        assertNotNull(cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        try (FileOutputStream out = new FileOutputStream(a.getCamFilePath())) {
            out.write(png());
        }
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        waitFor(() -> a.fileList.size() == 2);

        assertEquals(View.VISIBLE, a.fileRv.getVisibility());
        for (MyFile f : a.fileList) {
            assertTrue(f.getFile().startsWith(new File(a.getFilesDir(), note.getUid()).getAbsolutePath()));
            assertTrue(new File(f.getFile()).exists());
        }
        a.onBackPressed();
        waitFor(a::isFinishing);
        assertEquals(2, stored().get(0).getFiles().size());
    }

    @Test
    public void editorStripMenu_cancelKeepsTheFile_deleteRemovesIt_tapPreviewsIt() throws Exception {
        Note note = textNote("Files", "x");
        MyFile image = file(note, "a.png", MyFile.FileType.IMAGE);
        note.setFiles(new ArrayList<>(Arrays.asList(image)));
        EditorActivity a = editor(note);
        assertEquals(View.VISIBLE, a.fileRv.getVisibility());

        a.toper.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, a.fileRv.getVisibility());
        a.toper.performClick();
        assertEquals(View.VISIBLE, a.fileRv.getVisibility());

        fileMenu(a, () -> a.fileAdapter.selectListener.onLongSelect(a.fileList.get(0)), R.id.cancel_btn);
        assertEquals(1, a.fileList.size());

        a.fileAdapter.selectListener.onSelect(a.fileList.get(0));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(image.getFile(), preview.getStringExtra("DATA"));

        fileMenu(a, () -> a.fileAdapter.selectListener.onLongSelect(a.fileList.get(0)), R.id.rename_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnPositive).performClick();
        assertTrue(a.fileList.isEmpty());
        assertEquals(View.GONE, a.fileRv.getVisibility());
        assertTrue(a.changed);
    }

    @Test
    public void filesScreen_listsSharesDeletesAndStoresTheNote() throws Exception {
        Note note = textNote("Two files", "x");
        note.setFiles(new ArrayList<>(Arrays.asList(file(note, "a.png", MyFile.FileType.IMAGE),
                file(note, "b.png", MyFile.FileType.DRAW))));
        try (RandomAccessFile big = new RandomAccessFile(note.getFiles().get(1).getFile(), "rw")) {
            big.setLength(1_040_000);
        }
        store(note);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFilesActivity.class).putExtra("DATA", note);
        MyFilesActivity m = Robolectric.buildActivity(MyFilesActivity.class, intent).setup().get();
        layout(m.b.rv);
        assertEquals("1015 KB", ((TextView) m.b.rv.getChildAt(1).findViewById(R.id.size)).getText().toString());

        fileMenu(m, () -> m.adapter.selectListener.onLongSelect(m.files.get(0)), R.id.share_btn);
        Intent send = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(m.changed);

        MyFile gone = m.files.get(0);
        fileMenu(m, () -> m.adapter.selectListener.onLongSelect(gone), R.id.rename_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(1, m.files.size());

        m.onBackPressed();
        waitFor(m::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        assertEquals(1, stored().get(0).getFiles().size());
        assertFalse(new File(gone.getFile()).exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingIsSavedWithItsTrimmedCopy_reopens_andPreviewsFullSize() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingPadActivity.class).putExtra("UID", "77");
        DrawingPadActivity d = Robolectric.buildActivity(DrawingPadActivity.class, intent).setup().get();
        long t = SystemClock.uptimeMillis();
        d.b.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            d.b.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 20 + 8 * i, 20 + 5 * i, 0));
        }
        d.b.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 70, 0));
        d.b.done.performClick();
        waitFor(d::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        MyFile drawing = (MyFile) shadowOf(d).getResultIntent().getSerializableExtra("DATA");
        assertEquals(MyFile.FileType.DRAW, drawing.getType());
        assertTrue(drawing.getLocalPath().contains("77"));
        assertTrue(new File(drawing.getLocalPath()).exists());
        assertTrue(new File(drawing.getSubLocalPath()).exists());

        intent.putExtra("DATA", drawing);
        DrawingPadActivity again = Robolectric.buildActivity(DrawingPadActivity.class, intent).setup().get();
        assertFalse(again.b.signaturePad.isEmpty());
        assertFalse(again.changed);

        Intent preview = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("DATA", drawing.getLocalPath());
        PhotoView photo = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get().findViewById(R.id.image);
        waitFor(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void voiceClipIsRecordedIntoTheNoteFolder_playsPausesAndSeeks() throws Exception {
        Note note = textNote("Voice", "x");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EditorActivity a = editor(note);
        a.voice.performClick();
        Intent started = shadowOf(a).getNextStartedService();
        String path = started.getStringExtra("FILE_PATH");
        assertTrue(path.startsWith(new File(a.getFilesDir(), note.getUid() + "/attachments").getAbsolutePath()));
        ServiceController<AudioRecordService> service = Robolectric.buildService(AudioRecordService.class, started).create().startCommand(0, 1);
        String channel = shadowOf(service.get()).getLastForegroundNotification().getChannelId();
        assertNotNull(a.getSystemService(NotificationManager.class).getNotificationChannel(channel));
        Files.write(new File(path).toPath(), new byte[48000]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        a.toolsPan.findViewById(R.id.stop).performClick();
        assertEquals(started.getComponent(), shadowOf(a).getNextStoppedService().getComponent());
        service.destroy();
        waitFor(() -> a.fileList.size() == 1);
        assertEquals(MyFile.FileType.AUDIO, a.fileList.get(0).getType());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        a.fileAdapter.selectListener.onSelect(a.fileList.get(0));
        MediaPlayer player = a.getPlayer().player;
        assertTrue(player.isPlaying());
        View btn = a.toolsPan.findViewById(R.id.btn);
        btn.performClick();
        assertFalse(player.isPlaying());
        SeekBar bar = a.toolsPan.findViewById(R.id.sb);
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, player.getCurrentPosition());
        btn.performClick();
        assertTrue(player.isPlaying());

        a.toolsPan.findViewById(R.id.remove).performClick();
        a.voice.performClick();
        assertEquals(View.VISIBLE, a.toolsPan.getVisibility());
        assertNotNull(a.toolsPan.findViewById(R.id.stop));
    }
}
