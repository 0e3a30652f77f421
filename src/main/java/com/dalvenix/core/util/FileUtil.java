/*
 * Each method forwards unchanged to FileUtil2. isFileExists maps to isFileExist, which is true
 * only for an existing regular file, not for a directory.
 */
package com.dalvenix.core.util;

import android.content.Context;

/**
 * Another name for the file helpers in FileUtil2.
 */
public class FileUtil {
    public static String getFileName(String path) {
        return FileUtil2.getFileName(path);
    }

    public static boolean isFileExists(String path) {
        return FileUtil2.isFileExist(path);
    }

    public static String readFile(Context context, String path) {
        return FileUtil2.readFile(context, path);
    }
}
