/*
 * Resolves the app's working folders from the shared AppConfig context through one static
 * instance, and creates each folder before returning it; getDirPath gives the same folder as a
 * path string.
 */
package com.dalvenix.core.storage;

import android.content.Context;

import com.dalvenix.core.AppConfig;

import java.io.File;

/** The app's folders: SDCard = external files root, Media = its media folder, Cache = cache folder. */
public class StorageManager {
    public enum DirType {
        SDCard, Media, Cache
    }

    private static final StorageManager INSTANCE = new StorageManager();

    protected StorageManager() {
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    /** The folder of the type, created when missing. */
    public File getDir(DirType type) {
        Context context = AppConfig.context;
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files folder is used instead.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir;
        switch (type) {
            case Media:
                dir = new File(root, "media");
                break;
            case Cache:
                // Cache does not use root: it takes the external cache folder, or the internal one
                // when that is null.
                dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                break;
            default:
                dir = root;
                break;
        }
        // mkdirs also creates missing parent folders and leaves an existing folder as it is.
        dir.mkdirs();
        return dir;
    }

    public String getDirPath(DirType type) {
        return getDir(type).getPath();
    }
}
