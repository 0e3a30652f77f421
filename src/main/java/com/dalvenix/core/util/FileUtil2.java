/*
 * Static helpers for parsing path names from strings, checking and deleting files, reading streams
 * as UTF-8 text, looking up assets and extracting zips. read and copy form the shared core.
 * readFile and AssetUtil pass an open stream to read, which copies it into memory and closes it.
 * unzip reuses copy for each entry.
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
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File, asset and zip helpers for downloaded resources.
 */
public class FileUtil2 {
    public static boolean exists(String path) {
        // exists is true for directories too, whereas isFileExist below accepts only regular
        // files. A null path gives false without touching the disk.
        return path != null && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * Last path segment of a path or URL, without query.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * File name without its extension.
     */
    public static String getBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".nomedia" stays ".nomedia". "a.tar.gz" gives
        // "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the part after the last dot is returned: "a.tar.gz" gives "gz", ".nomedia" gives
        // "nomedia", and a name without a dot gives "".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static boolean deleteFile(String path) {
        // Gives false when the path is null, missing or cannot be deleted, for example a non-empty
        // directory.
        return path != null && new File(path).delete();
    }

    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        // True when a directory is already there or was created. A regular file at that path makes
        // mkdirs fail, so the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Whole file as UTF-8 text; null when it can't be read.
     */
    public static String readFile(Context context, String path) {
        try {
            // context is not used. A missing file throws FileNotFoundException, which is an
            // IOException and so gives null.
            return read(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Takes ownership of the stream: it is closed in finally even when reading fails.
     */
    static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // Copies until read returns -1. Neither stream is closed here; the callers close them.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    public static InputStream openAsset(Context context, String name) throws IOException {
        // The caller must close the returned stream.
        return context.getAssets().open(name);
    }

    /**
     * Whether the asset is there; with checkOpen it must also open.
     */
    public static boolean assetExists(Context context, String name, boolean checkOpen) throws IOException {
        if (checkOpen) {
            try {
                // Opens and closes the asset at once. Any IOException gives false rather than
                // being thrown.
                openAsset(context, name).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        // The asset's folder is listed and its last segment is looked for. Example: "fonts/a.ttf"
        // lists "fonts" and looks for "a.ttf". "a.json" has no slash, so the root "" is listed and
        // the whole name is compared. A folder of that name also matches.
        int slash = name.lastIndexOf('/');
        String[] names = context.getAssets().list(slash < 0 ? "" : name.substring(0, slash));
        if (names != null) {
            for (String n : names) {
                if (n.equals(name.substring(slash + 1))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Extracts the zip into dir, keeping the entries whose names start with prefix; returns the
     * files written. Entries that would land outside dir are skipped.
     */
    public static File[] unzip(InputStream in, String dir, String prefix) throws IOException {
        List<File> files = new ArrayList<>();
        File root = new File(dir);
        // The separator is appended so that a sibling such as "/d/resx" does not pass a prefix
        // check against "/d/res".
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // The prefix is matched on the raw entry name. An empty prefix keeps every entry.
                if (!entry.getName().startsWith(prefix)) {
                    continue;
                }
                File target = new File(root, entry.getName());
                // Example: dir "/d/res" with entry "../a.txt" resolves to "/d/a.txt". That path
                // does not start with "/d/res/", so the entry is skipped.
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                // Directory entries only create folders and are not added to the returned list.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created because a zip may list files without separate
                // directory entries.
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    // ZipInputStream's read stops at the end of the current entry, so copy writes
                    // only this entry's bytes. An existing file at the target is overwritten.
                    copy(zip, out);
                } finally {
                    out.close();
                }
                files.add(target);
            }
        } finally {
            // Closing the ZipInputStream also closes the caller's stream.
            zip.close();
        }
        // Files appear in the order their entries occur in the zip.
        return files.toArray(new File[0]);
    }
}
