package com.dalvenix.core.util;

/**
 * Another name for FileUtil2's file name helper.
 */
public class FileUtils {
    public static String getFileName(String path) {
        return FileUtil2.getFileName(path);
    }
}
