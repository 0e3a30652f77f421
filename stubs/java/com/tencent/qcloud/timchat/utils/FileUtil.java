// Stand-in for the Tencent TIMChat demo's file helper (demo app code, not a published library).
package com.tencent.qcloud.timchat.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalvenix.core.app.BaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files of the chat: a cache folder for downloaded images and sounds, and temp files to capture into. */
public class FileUtil {

    public enum FileType {
        IMG, AUDIO, VIDEO, FILE
    }

    private static File cacheDir() {
        File dir = new File(BaseApp.getContext().getCacheDir(), "im");
        dir.mkdirs();
        return dir;
    }

    public static String getCacheFilePath(String fileName) {
        return new File(cacheDir(), fileName).getAbsolutePath();
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(cacheDir(), fileName).exists();
    }

    public static boolean createFile(byte[] data, String fileName) {
        try (OutputStream out = new FileOutputStream(getCacheFilePath(fileName))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static File getTempFile(FileType type) {
        try {
            return File.createTempFile(type.name().toLowerCase(), type == FileType.IMG ? ".jpg" : ".tmp", cacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    /** The file path of a content or file Uri (null when it has none). */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null || "file".equals(uri.getScheme())) {
            return uri == null ? null : uri.getPath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
