/*
 * Keeps a single shared instance whose folder sits under the application cache directory. Keys map
 * to file names made of the key's hex hash plus a copy of the key with unsafe characters replaced.
 * Because of the hash prefix, keys that differ only in replaced characters still get different
 * files unless their hashes collide. get and put are synchronized on that instance.
 */
package com.dalvenix.core.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Byte blobs kept by key as files in the app's cache folder.
 */
public class DataCache {
    private static DataCache sInstance;
    private final File mDir;

    private DataCache(Context context) {
        // The folder is only created by put. get copes with it missing because it checks isFile
        // first.
        this.mDir = new File(context.getCacheDir(), "data_cache");
    }

    public static synchronized DataCache getInstance(Context context) {
        if (sInstance == null) {
            // The application context is used so the singleton does not hold on to an activity.
            sInstance = new DataCache(context.getApplicationContext());
        }
        return sInstance;
    }

    private File file(String key) {
        // Example: key "user/1" becomes hex(hashCode) + "_user_1". Characters outside letters,
        // digits, '_', '.' and '-' turn into '_'.
        return new File(this.mDir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    /**
     * The stored bytes; null when there are none.
     */
    public synchronized byte[] get(String key) {
        File f = this.file(key);
        // Gives null both when the file is missing and when a directory has that name.
        if (!f.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(f);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, byte[] value) {
        try {
            // The result of mkdirs is ignored. If the folder still cannot be made,
            // FileOutputStream throws an IOException, which is handled below.
            this.mDir.mkdirs();
            OutputStream out = new FileOutputStream(this.file(key));
            try {
                out.write(value);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Removes a partly written file so a later get does not return truncated bytes.
            this.file(key).delete();
        }
    }
}
