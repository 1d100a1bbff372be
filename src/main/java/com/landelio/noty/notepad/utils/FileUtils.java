package com.landelio.noty.notepad.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.landelio.noty.notepad.models.MyFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Note files live in filesDir/&lt;uid&gt;/attachments; picked content is first copied to the cache.
 */
public class FileUtils {

    /** Longest side of a stored image, in pixels. */
    private static final int MAX_IMAGE_SIDE = 1600;

    private static File attachmentsDir(Context context, String uid) {
        File dir = new File(new File(context.getFilesDir(), uid), "attachments");
        dir.mkdirs();
        return dir;
    }

    /** A file name in dir that is not taken yet: the current millis, raised until free. */
    private static File newFile(File dir, String extension) {
        long n = System.currentTimeMillis();
        File f;
        while ((f = new File(dir, n + extension)).exists()) n++;
        return f;
    }

    /**
     * Writes the drawing as a PNG into the note's attachments folder and returns its path, or null
     * when it cannot be written.
     */
    public static String saveDrawing(Context context, String uid, Bitmap bitmap) {
        File file = newFile(attachmentsDir(context, uid), ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Deletes the note's whole folder (attachments and all). */
    public static void deleteNoteFiles(Context context, String uid) {
        if (uid == null || uid.isEmpty()) return;
        deleteRecursive(new File(context.getFilesDir(), uid));
    }

    /** Deletes the file, or the folder with all it holds; false when it could not be deleted. */
    public static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursive(child);
        }
        return file.delete();
    }

    /**
     * Deletes the files of the note's attachments folder that no entry of files refers to any
     * more (by localPath or subLocalPath).
     */
    public static void clear(Context context, String uid, List<MyFile> files) {
        if (uid == null) return;
        File[] stored = new File(new File(context.getFilesDir(), uid), "attachments").listFiles();
        if (stored == null) return;
        Set<String> kept = new HashSet<>();
        if (files != null) {
            for (MyFile f : files) {
                if (f.getLocalPath() != null) kept.add(new File(f.getLocalPath()).getAbsolutePath());
                if (f.getSubLocalPath() != null) kept.add(new File(f.getSubLocalPath()).getAbsolutePath());
            }
        }
        for (File f : stored) {
            if (f.isFile() && !kept.contains(f.getAbsolutePath())) f.delete();
        }
    }

    /**
     * A JPEG copy of the image at srcPath in the note's attachments folder, scaled down so that
     * its longest side is at most MAX_IMAGE_SIDE; null when the source is no readable image.
     */
    public static File compressImage(Context context, String uid, String srcPath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_IMAGE_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) return null;
        File file = newFile(attachmentsDir(context, uid), ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /** Copies the stream into a cache file of that name; null when the copy fails. */
    public static File streamToFile(Context context, InputStream in, String name) {
        if (in == null) return null;
        File file = new File(context.getCacheDir(), name);
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            copy(input, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    /** Copies file into targetDir under the same name, replacing a file already there. */
    public static void copyFileToDirectory(File file, File targetDir) throws IOException {
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(new File(targetDir, file.getName()))) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) out.write(buffer, 0, len);
    }

    /**
     * Shares the file through the app's FileProvider (authority: package + ".fileprovider"), typed by
     * its extension.
     */
    public static void shareFile(Context context, String path) {
        if (path == null) return;
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
