/*
 * Wraps a Drive client with blocking helpers that SyncService uses. They find or create a folder
 * by name, find a file by name inside a folder, read a file's content as text, and upload a local
 * file into a folder. Each call runs its requests on the caller's thread and passes Drive failures
 * up as IOException. uploadFile uses getFileIdByNameById, so uploading the same name into the same
 * folder twice overwrites one Drive file instead of adding a second.
 */
package com.landelio.noty.notepad.services;

import androidx.annotation.Nullable;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DriveServiceHelper {
    public final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    public final Drive mDriveService;

    public DriveServiceHelper(Drive mDriveService) {
        this.mDriveService = mDriveService;
    }

    public String createFolder(String folderName, @Nullable String parentFolderId) throws IOException {
        List<String> root;
        // "root" is Drive's alias for the top of My Drive, so a null parent means the top level.
        if (parentFolderId == null) {
            root = Collections.singletonList("root");
        } else {
            root = Collections.singletonList(parentFolderId);
        }

        String existingFolderId = null;
        // The lookup matches by name among the parent's folders that are not in the trash, and
        // takes the first hit.
        FileList fileList = mDriveService.files().list()
                .setQ("mimeType = 'application/vnd.google-apps.folder' and name = '" + folderName + "' and '" + root.get(0) + "' in parents and trashed = false")
                .setSpaces("drive")
                .execute();

        // When several folders share the name, the first one returned is reused; an empty or
        // missing list falls through to creation. Example: calling createFolder("abc", null) twice
        // returns the same id the second time.
        if (fileList != null && fileList.getFiles() != null && !fileList.getFiles().isEmpty()) {
            existingFolderId = fileList.getFiles().get(0).getId();  // Folder exists
        }

        // If the folder already exists, return its ID
        if (existingFolderId != null) {
            return existingFolderId;
        }

        // If the folder doesn't exist, create it
        File metadata = new File()
                .setParents(root)
                .setMimeType("application/vnd.google-apps.folder")
                .setName(folderName);
        File folder = mDriveService.files().create(metadata).execute();
        // A null result lets callers such as uploadNote skip the note.
        if (folder == null) {
            return null;
        } else {
            return folder.getId();
        }
    }

    /**
     * Returns the first non-folder file named fileName directly inside folderId; null when
     * folderId is null or nothing matches. A failed request throws.
     */
    public String getFileIdByNameById(String folderId, String fileName) throws IOException {
        if(folderId != null) {
            FileList fileList = mDriveService.files().list()
                    .setQ("mimeType != 'application/vnd.google-apps.folder' and '" + folderId + "' in parents and name = '" + fileName + "'")
                    .setSpaces("drive")
                    .execute();
            if (!fileList.getFiles().isEmpty()) {
                return fileList.getFiles().get(0).getId();  // File exists
            }
        }
        return null;
    }

    public String readFile(String fileId) throws IOException {
        File file = mDriveService.files().get(fileId).execute();

        // Metadata and content are separate requests; executeMediaAsInputStream streams the raw
        // bytes, decoded here with the platform default charset.
        try (InputStream inputStream = mDriveService.files().get(fileId).executeMediaAsInputStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            // readLine drops line breaks and they are not added back, so a two-line file "a\nb"
            // comes back as "ab".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        }
    }

    public void uploadFile(java.io.File file, String parentId) throws IOException {
        String fileName = file.getName();
        String existingFileId = getFileIdByNameById(parentId, fileName);

        File fileMetadata = new File();
        fileMetadata.setName(fileName);
        // A null type leaves the content type unset for the upload.
        FileContent mediaContent = new FileContent(null, file);

        // Parents are set only on create; an update keeps the file in its current folder and
        // replaces its name and content.
        if (existingFileId != null) {
            // If the file already exists, update it
            mDriveService.files().update(existingFileId, fileMetadata, mediaContent).execute().getId();
        } else {
            // If the file doesn't exist, create it
            fileMetadata.setParents(Collections.singletonList(parentId));
            mDriveService.files().create(fileMetadata, mediaContent).execute().getId();
        }
    }
}
