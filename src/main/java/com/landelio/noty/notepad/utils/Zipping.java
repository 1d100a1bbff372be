package com.landelio.noty.notepad.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip helpers for the sync attachments. The class object also serves as the lock that keeps a
 * zip and an extraction from running at once.
 */
public class Zipping {

    /**
     * Adds every file under folder to zipOut, each named parentPath + "/" + its path inside
     * folder (e.g. "attachments/a.png").
     */
    public static void addFolderToZip(File folder, String parentPath, ZipOutputStream zipOut) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) return;
        byte[] buffer = new byte[8192];
        for (File file : files) {
            String name = parentPath + "/" + file.getName();
            if (file.isDirectory()) {
                addFolderToZip(file, name, zipOut);
                continue;
            }
            zipOut.putNextEntry(new ZipEntry(name));
            try (FileInputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer)) > 0) {
                    zipOut.write(buffer, 0, len);
                }
            }
            zipOut.closeEntry();
        }
    }

    /**
     * Refuses (IOException) a target whose canonical path leaves destDir, such as an entry named
     * "../x".
     */
    public static void ensureZipPathSafety(File target, String destDir) throws IOException {
        String destPath = new File(destDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(destPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + target.getName());
        }
    }
}
