package com.dalsarel.data;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Files of the app's caches: existence, deletion and sizes.
 */
public class FileData {
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Deletes everything inside the folder, keeping the folder.
     */
    public static void deleteAllFile(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File c : children) {
                if (c.isDirectory()) {
                    deleteAllFile(c.getPath());
                }
                c.delete();
            }
        }
    }

    /**
     * Path of the named cache folder (created), under the external cache when there is one, ending
     * with a separator.
     */
    public static String getAppCache(Context context, String name) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Total size of the files and folders, as e.g. "0B", "12.5KB", "3.2MB", "1.1GB".
     */
    public static String getFormatCacheSize(File... files) {
        long size = 0;
        for (File f : files) {
            size += sizeOf(f);
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                size += sizeOf(c);
            }
        }
        return size;
    }
}
