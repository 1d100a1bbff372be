/*
 * Drives the app's launch through AppRun.start, which takes comma-separated step names and returns
 * a run whose current screen and views can be inspected. The tests cover the first launch (opt-in
 * screen, three default tags, a drawing's bytes moved into a file in the background), the remote
 * config call and its language header, the open counter after the terms are accepted, and the
 * opt-in screen's links and permission prompts. Session state is set and read through
 * Data.getSession on the shared Robolectric application.
 */
package com.landelio.noty.notepad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.landelio.noty.notepad.AppRun;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.services.api.APIService;
import com.landelio.noty.notepad.services.api.NService;
import com.landelio.noty.notepad.views.activities.CDOOptInActivity;
import com.landelio.noty.notepad.views.activities.MainActivity;
import com.landelio.noty.notepad.views.activities.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/** Issue 5: the start (splash, default tags, opt-in or main screen, app-open ad), launched as the start command does. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int tagCount() throws Exception {
        // The tag count is read on a worker thread, as every DAO call in these tests is.
        return Executors.newSingleThreadExecutor().submit(() -> MyApplication.database.tagsDao().getTags().size()).get();
    }

    @Test
    public void firstLaunchStoresDefaultTagsOnceAndOpensOptIn() throws Exception {
        // a drawing kept in the database, stored after a note with no files
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed to PNG gives real image bytes for the drawing's two data fields.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // With a null path, the drawing exists only as bytes in the database before the launch.
        MyFile drawing = new MyFile(null, MyFile.FileType.DRAW);
        drawing.setData(png.toByteArray());
        drawing.setTrimmedData(png.toByteArray());
        Screens.store("Plain", "", n -> n.setFiles(null));
        // Screens.store returns the saved note, and its id is used below to read the drawing back.
        Note drawn = Screens.store("Drawn", "", n -> n.setFiles(new ArrayList<>(List.of(drawing))));
        // An empty step list only launches; with nothing accepted yet, the first screen is the
        // opt-in.
        AppRun run = AppRun.start("");
        assertTrue(run.screen() instanceof CDOOptInActivity);
        // 3 is the number of default tags that the first launch stores.
        assertEquals(3, tagCount());
        MyFile moved = drawing;
        // Polls up to 50 times at 100 ms each, about five seconds in all, reading the note again
        // until its first file has a local path.
        for (int i = 0; i < 50 && moved.getLocalPath() == null; i++) { // the migration runs in the background
            Thread.sleep(100);
            moved = Screens.bg(() -> MyApplication.database.noteDao().getNoteById(drawn.getId())).getFiles().get(0);
        }
        // Once moved, the bytes are cleared from the database and the new path names a file that
        // exists.
        assertNull(moved.getData());
        assertTrue(new File(moved.getLocalPath()).exists());
        // A restart still opens the opt-in, and the tag count stays at 3, so the default tags are
        // not added twice.
        run.steps("restart");
        assertTrue(run.screen() instanceof CDOOptInActivity);
        assertEquals(3, tagCount());
    }

    @Test
    public void firstLaunchWithACountrySavesTheRemoteConfig() throws Exception {
        // A SIM country of "us" gives the launch a country for the remote config; mustRate is then
        // set in the session.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        assertTrue(AppRun.start("").screen() instanceof CDOOptInActivity);
        assertTrue(Data.getSession(app).isMustRate());
    }

    @Test
    public void configCallCarriesTheDeviceLanguage() throws Exception {
        AppRun.start(""); // the config replacement runs
        Locale before = Locale.getDefault();
        // The header follows the locale that is set at the time of the call.
        Locale.setDefault(Locale.FRANCE);
        try {
            APIService api = NService.getInstance().retrofit.create(APIService.class);
            assertEquals("fr", api.configure("US").execute().raw().request().header("Accept-Language"));
        } finally {
            // Restores the locale so that later tests see the default again.
            Locale.setDefault(before);
        }
    }

    @Test
    public void laterLaunchAfterAcceptingCountsAndOpensTheMainScreen() throws Exception {
        // btn and positive_btn accept the opt-in; after the restart the main screen shows, and the
        // open count is 2 over the two launches.
        assertTrue(AppRun.start("btn,positive_btn,restart").screen() instanceof MainActivity);
        assertEquals(2, Data.getSession(app).getOpenN());
    }

    @Test
    public void laterLaunchWithoutAcceptedTermsGoesBackToOptIn() throws Exception {
        // A count of 1 marks a later launch, but without accepted terms the launch returns to the
        // opt-in and leaves the count at 1.
        Data.getSession(app).setOpenN(1);
        assertTrue(AppRun.start("").screen() instanceof CDOOptInActivity);
        assertEquals(1, Data.getSession(app).getOpenN());
    }

    @Test
    public void optInLinksOpenAndRepeatedDenialsShowThePermissionInfo() throws Exception {
        AppRun run = AppRun.start("link:Terms of Service,link:Privacy Policy");
        CDOOptInActivity optIn = (CDOOptInActivity) run.screen();
        // The driver allows what is asked; the user's denials are the system's answers. Each asks again at once.
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        // Five denials in a row of the phone-state permission, each fed back with the screen's own
        // request code.
        for (int i = 0; i < 5; i++) optIn.onRequestPermissionsResult(optIn.getPermissionRequestCode(), phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull(run.find("Allow the phone permission to see caller details after a call."));
    }
}
