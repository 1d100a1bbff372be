/*
 * Runs one two-way sync of notes with Google Drive as a foreground service, then stops itself. A
 * start sets the static running flag, broadcasts "ACTION_START", posts the sync notification and
 * runs sync on a background task. stopSelf then leads to onDestroy, which clears the flag and
 * broadcasts "ACTION_END". sync lists the per-note folders under the app folder and, note by note,
 * calls uploadNote or downloadFNote or deletes the cloud folder. Each note folder holds a JSON
 * copy named "data" and, when the note has local attachments, an "attachments.zip" of
 * filesDir/<uid>/attachments. Both directions write through shared scratch files in filesDir and
 * run zip work under the Zipping.class lock.
 */
package com.landelio.noty.notepad.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.NotificationChannel;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.Config;
import com.landelio.noty.notepad.models.MyFile;
import com.landelio.noty.notepad.models.Note;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.models.SyncConfig;
import com.landelio.noty.notepad.utils.FileUtils;
import com.landelio.noty.notepad.utils.Zipping;
import com.landelio.noty.notepad.views.activities.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class SyncService extends Service {

    /**
     * Created on the first sync of this service instance and reused; mDriveServiceHelper wraps the
     * same client.
     */
    public Drive googleDriveService;
    public DriveServiceHelper mDriveServiceHelper;
    /**
     * Static, so shared by the whole process: true from a start until onDestroy, and while true
     * further starts return at once.
     */
    public static boolean running = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        running =false;
        Intent intent = new Intent("ACTION_END");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start during a running pass neither restarts nor queues one; it only repeats the
        // sticky return.
        if(running == true)
            return START_STICKY;
        running = true;

        Intent broadcastIntent = new Intent("ACTION_START");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // Channels exist from API 26 (O); creating one again with the same id keeps the existing
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("sync_channel", getString(R.string.channel_sync), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "sync_channel");
        builder.setContentTitle(getString(R.string.need_connection));
        builder.setContentText(getString(R.string.syncing));
        builder.setSmallIcon(R.drawable.sync);
        builder.setContentIntent(contentIntent);

        // Start the service in the foreground
        Notification notification = builder.build();
        // The data-sync foreground type is passed only from API 30 (R).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            startForeground(342, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(342,
                    notification);
        }
        // stopSelf runs whatever sync returns, so a failed or skipped pass also ends the service
        // and sends "ACTION_END".
        AsyncTask.execute(() -> {
            sync();
            stopSelf();
        });
        return START_STICKY;
    }

    /**
     * The Drive client, at the Drive server that the setting R.string.drive_api_url names.
     */
    public Drive createDriveService() {
        // The request initializer adds nothing to the requests.
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), request -> { })
                .setApplicationName(getString(R.string.app_name))
                .setRootUrl(getString(R.string.drive_api_url))
                .build();
    }

    /**
     * One sync pass with the app folder on Drive (a folder per note, named by its uid). A note moved
     * to the trash here (latest history entry DELETE) is deleted there; any other note goes up when
     * it is missing there, newer here or changed here since the last sync, and comes down when it
     * is newer there; a note only there comes down. On success the last-sync time and the history
     * version it covered are stored. Returns false when not signed in or Drive fails.
     */
    public boolean sync() {
        // Without a signed-in account nothing is read or sent, and the last-sync time stays as it
        // was.
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            return false;
        }
        Config config = Data.getSession(this);
        SyncConfig hist = Data.getSyncHist(this);
        long version;
        Map<String, NoteHist> changes = new HashMap<>();
        // Version and history entries are copied under the Data.class lock so both describe one
        // state; when one note has several entries, the one iterated last wins in the map.
        synchronized (Data.class) {
            version = hist.version;
            for (NoteHist h : hist.notes) {
                changes.put(h.note, h);
            }
        }
        try {
            if (googleDriveService == null) {
                googleDriveService = createDriveService();
                mDriveServiceHelper = new DriveServiceHelper(googleDriveService);
            }
            // The app folder is named after the package and sits at the Drive top level; it is
            // found or created on every pass.
            String appFolderId = mDriveServiceHelper.createFolder(getPackageName(), null);
            Map<String, String> cloudNotes = new HashMap<>();
            String pageToken = null;
            // Pages are followed until no next-page token is left, collecting every note folder as
            // name to id; two folders with one name keep the id of the one listed last.
            do {
                FileList list = googleDriveService.files().list()
                        .setQ("mimeType = 'application/vnd.google-apps.folder' and '" + appFolderId + "' in parents and trashed = false")
                        .setSpaces("drive")
                        .setPageToken(pageToken)
                        .execute();
                for (com.google.api.services.drive.model.File f : list.getFiles()) {
                    cloudNotes.put(f.getName(), f.getId());
                }
                pageToken = list.getNextPageToken();
            } while (pageToken != null);

            Gson gson = new Gson();
            for (Note note : MyApplication.database.noteDao().getAll()) {
                String uid = note.getUid();
                // Removing each matched folder leaves cloudNotes holding only folders with no
                // local note, which are handled after this loop.
                String cloudFolderId = cloudNotes.remove(uid);
                NoteHist change = changes.get(uid);
                // A DELETE entry deletes the cloud folder if there is one, and the local note is
                // neither uploaded nor compared.
                if (change != null && change.action == NoteHist.Action.DELETE) {
                    if (cloudFolderId != null) googleDriveService.files().delete(cloudFolderId).execute();
                    continue;
                }
                if (cloudFolderId == null) {
                    uploadNote(appFolderId, uid);
                    continue;
                }
                String dataId = mDriveServiceHelper.getFileIdByNameById(cloudFolderId, "data");
                // A folder without a "data" file gives cloud == null, which forces an upload.
                Note cloud = dataId == null ? null : gson.fromJson(mDriveServiceHelper.readFile(dataId), Note.class);
                // Example: a last sync at 1000 and a local change at 1500 make changedHere true,
                // so the note is uploaded even when the cloud copy has the later updatedAt. With
                // equal updatedAt values and no local change, nothing moves.
                boolean changedHere = change != null && change.lastChange > config.getLastSync();
                if (cloud == null || changedHere || note.getUpdatedAt() > cloud.getUpdatedAt()) {
                    uploadNote(appFolderId, uid);
                } else if (cloud.getUpdatedAt() > note.getUpdatedAt()) {
                    downloadFNote(appFolderId, uid);
                }
            }
            // Folders only in the cloud are deleted there when the local history marks the note
            // deleted, and otherwise downloaded as new or updated notes.
            for (Map.Entry<String, String> e : cloudNotes.entrySet()) {
                NoteHist change = changes.get(e.getKey());
                if (change != null && change.action == NoteHist.Action.DELETE) {
                    googleDriveService.files().delete(e.getValue()).execute();
                } else {
                    downloadFNote(appFolderId, e.getKey());
                }
            }
        } catch (IOException | RuntimeException e) {
            // Any failure ends the pass early. Notes handled before it keep their uploads and
            // downloads, but the last-sync time and version are not stored, so the next pass
            // compares against the older time.
            e.printStackTrace();
            return false;
        }
        // The stored version is the one read at the start of the pass.
        config.setLastSync(System.currentTimeMillis());
        config.setLastSyncID(version);
        Data.save(this);
        return true;
    }

    public void uploadNote(String cloudAppFolderId, String uid) throws IOException {
        // The note folder is found or created by uid; a null id means nothing is uploaded.
        String cloudNoteFolderId = mDriveServiceHelper.createFolder(uid, cloudAppFolderId);
        if(cloudNoteFolderId == null){
            return;
        }
        // The note is read again by uid so the upload carries the current stored row.
        Note n = MyApplication.database.noteDao().getNoteByUid(uid);
        if(n == null){
            return;
        }
        Gson gson = new Gson();
        String noteJson = gson.toJson(n);
        File f = null;
        try {
            // The JSON goes to a scratch file named "data" in filesDir, overwritten on each
            // upload. uploadFile names the Drive file after it, and that is the name sync and
            // downloadFNote look up.
            f = new File(getFilesDir().getAbsolutePath(), "data");
            FileWriter writer  = new FileWriter(f);
            writer.write(noteJson);
            writer.flush();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A failed local write skips both the data and the attachment uploads.
            f = null;
        }
        if(f != null){
            mDriveServiceHelper.uploadFile(f, cloudNoteFolderId);
            List<MyFile> fileList = n.getFiles();
            if(fileList == null){
                return;
            }
            boolean containLocalFiles = false;
            // Attachments are zipped only when some file entry has a local path; otherwise the
            // data file is uploaded alone.
            for(MyFile mf: fileList){
                if(mf.getLocalPath() != null){
                    containLocalFiles = true;
                    break;
                }
            }
            if(containLocalFiles){
                String filesDir = getFilesDir().getAbsolutePath();
                String attachFolderDir = filesDir+"/"+n.getUid()+"/attachments";
                String attachmentZipPath = filesDir+"/attachments.zip";
                // With no attachment folder on disk, the data file stays uploaded and no archive
                // is sent.
                if(!new File(attachFolderDir).exists()){
                    return;
                }
                // The lock serializes zip and unzip work that share filesDir/attachments.zip and
                // the attachment folders; the upload itself runs after the lock is released.
                synchronized (Zipping.class) {
                    try {
                        File folderToZip = new File(attachFolderDir);
                        FileOutputStream fos = new FileOutputStream(attachmentZipPath);
                        ZipOutputStream zipOut = new ZipOutputStream(fos);
                        // The folder's own name is passed as the base name, and downloads unpack
                        // into filesDir/<uid>, the folder's parent.
                        Zipping.addFolderToZip(folderToZip, folderToZip.getName(), zipOut);
                        zipOut.close();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                File attachZip = new File(attachmentZipPath);
                mDriveServiceHelper.uploadFile(attachZip, cloudNoteFolderId);
            }
        }
    }

    public void downloadFNote(String fnoteParent, String name) throws IOException {
        // The note folder is looked up again by name under fnoteParent; without it, or without its
        // "data" file, nothing changes locally.
        FileList fileList = mDriveServiceHelper.mDriveService.files().list()
                .setQ("mimeType = 'application/vnd.google-apps.folder' and '" + fnoteParent +"' in parents and name = '" + name + "' and trashed = false")
                .setSpaces("drive")
                .execute();
        String cloudFNoteFolder = null;
        if(!fileList.getFiles().isEmpty()){
            cloudFNoteFolder = fileList.getFiles().get(0).getId();
        }
        if(cloudFNoteFolder == null){
            return;
        }
        String cloudDataFileId = mDriveServiceHelper.getFileIdByNameById(cloudFNoteFolder, "data");
        if(cloudDataFileId == null){
            return;
        }
        String json = mDriveServiceHelper.readFile(cloudDataFileId);
        Gson gson = new Gson();
        Note n = gson.fromJson(json,Note.class);
        // The local row is matched by the uid inside the JSON, not by the folder name.
        Note local = MyApplication.database.noteDao().getNoteByUid(n.getUid());
        if(local == null){
            // The id is reset to 0 before insert, so the other device's id is not kept.
            n.setId(0L);
            MyApplication.database.noteDao().insert(n);
        } else {
            // Ids are local to each device: the stored row of this uid is the one updated.
            n.setId(local.getId());
            MyApplication.database.noteDao().update(n);
        }
        List<MyFile> mFiles = n.getFiles();
        if(mFiles != null){
            // Attachments are fetched only when some file entry has a local path and
            // "attachments.zip" exists in the note folder.
            boolean hasAttachments = false;
            for(MyFile mf : mFiles){
                if(mf.getLocalPath() != null){
                    hasAttachments = true;
                    break;
                }
            }
            if(hasAttachments){
                String filesDir = getFilesDir().getAbsolutePath();
                String targetFolder = filesDir+"/"+n.getUid()+"/attachments";
                File localPath = new File(targetFolder);
                String cloudAttachments = mDriveServiceHelper.getFileIdByNameById(cloudFNoteFolder, "attachments.zip");
                if(cloudAttachments != null){
                        File zipFile = null;
                        try {
                            com.google.api.services.drive.model.File file = mDriveServiceHelper.mDriveService.files().get(cloudAttachments).execute();
                            // The archive is saved in filesDir under its Drive name,
                            // "attachments.zip", the same path that uploads zip into.
                            zipFile = new File(filesDir, file.getName());
                            try (FileOutputStream fileOutputStream = new FileOutputStream(zipFile)) {
                                mDriveServiceHelper.mDriveService.files().get(cloudAttachments)
                                        .executeMediaAndDownloadTo(fileOutputStream);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed download leaves the local attachments as they are.
                            zipFile = null;
                        }
                    if(zipFile == null){
                        return;
                    }
                    // The downloaded attachments replace the local ones.
                    FileUtils.deleteRecursive(localPath);
                    String zipPath = zipFile.getAbsolutePath();
                    String unzipToPath = filesDir+"/"+n.getUid();
                    synchronized (Zipping.class) {
                        try {
                            File targetDir = new File(unzipToPath);
                            if (!targetDir.exists()) {
                                targetDir.mkdirs();
                            }
                            // Entry data is copied in 1024-byte chunks; zis.read returns -1 at the
                            // end of each entry.
                            byte[] buffer = new byte[1024];

                            FileInputStream fis = new FileInputStream(zipPath);
                            ZipInputStream zis = new ZipInputStream(fis);

                            ZipEntry ze;
                            // Each entry is written to filesDir/<uid>/<entry name>; an entry that
                            // fails the path check or cannot be written is skipped, and the loop
                            // goes on with the next.
                            while ((ze = zis.getNextEntry()) != null) {
                                String fileName = ze.getName();
                                File newFile = new File(unzipToPath, fileName);
                                try {
                                    Zipping.ensureZipPathSafety(newFile, unzipToPath);

                                    // Create folders if necessary
                                    if (newFile.getParent() != null) {
                                        // Parent folders are created so that nested entries can be
                                        // written.
                                        new File(newFile.getParent()).mkdirs();
                                    }

                                    FileOutputStream fos = new FileOutputStream(newFile);
                                    int len;
                                    while ((len = zis.read(buffer)) > 0) {
                                        fos.write(buffer, 0, len);
                                    }
                                    fos.close();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            zis.close();
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
