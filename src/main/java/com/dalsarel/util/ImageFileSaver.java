package com.dalsarel.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving bitmaps to the app's folders, and dimming views.
 */
public class ImageFileSaver {
    public interface SaveCallback {
        void onSaved(String imagePath);
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void applyAlpha(View view, float alpha) {
        setAlpha(view, alpha);
    }

    /**
     * The folder (created if missing): dir itself when absolute, else dir under the external
     * storage root.
     */
    public static File getDir(String dir) {
        File file = dir.startsWith(File.separator) ? new File(dir) : new File(Environment.getExternalStorageDirectory(), dir);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * getDir(dir) as a path ending with a separator.
     */
    public static String getDirPath(String dir) {
        return getDir(dir).getAbsolutePath() + File.separator;
    }

    /**
     * Saves the bitmap as PNG under the app's external files folder.
     */
    public static void save(Context context, String name, Bitmap bitmap) throws IOException {
        write(bitmap, new File(context.getExternalFilesDir(null), name), Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Saves the bitmap as JPEG in getDir(dirName), tells the media scanner, then the callback.
     */
    public static void saveBitmap(String dirName, Context context, String fileName, Bitmap bitmap, int quality, SaveCallback callback) throws IOException {
        File file = new File(getDir(dirName), fileName);
        write(bitmap, file, Bitmap.CompressFormat.JPEG, quality);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        if (callback != null) {
            callback.onSaved(file.getAbsolutePath());
        }
    }

    private static void write(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
        } finally {
            out.close();
        }
    }
}
