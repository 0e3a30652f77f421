package com.dalsarel.data;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsarel.Kerry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Data side of Kerry: the app database (sql()), stored float versions, and reading, unzipping and
 * deleting the downloaded config files.
 */
public class DKerry {
    private static final String PREFS = "dkerry_data";
    private static SqlDatabase sSql;

    public static Context getContext() {
        return Kerry.getContext();
    }

    public static void setSQLiteHelper(SQLiteOpenHelper helper) {
        sSql = new SqlDatabase(helper);
    }

    public static SqlDatabase sql() {
        return sSql;
    }

    public static float getFloat(Context context, String key, float def) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getFloat(key, def);
    }

    public static void putFloat(Context context, String key, float value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    /**
     * Text of a file under the app's external files dir (name starts with a separator); "" when
     * it can't be read.
     */
    public static String getStringFromExternalFiles(Context context, String name) {
        try {
            File dir = context.getExternalFilesDir(null);
            return new String(readAll(new FileInputStream(dir.getAbsolutePath() + name)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Text of an asset; "" when it can't be read.
     */
    public static String getStringFromAssert(Context context, String name) {
        try {
            return new String(readAll(context.getAssets().open(name)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] readFile4Bytes(File file) {
        try {
            return readAll(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes path/name with everything in it.
     */
    public static void deleteDirectory(String path, String name) {
        delete(new File(path, name));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /**
     * Extracts the zip into dir; deleteZip removes the zip afterwards. Entries that would land
     * outside dir are skipped.
     */
    public static boolean unZip(File zipFile, String dir, boolean deleteZip) {
        try {
            File root = new File(dir);
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                byte[] buf = new byte[8192];
                while ((entry = zip.getNextEntry()) != null) {
                    File target = new File(root, entry.getName());
                    if (!target.getCanonicalPath().startsWith(rootPath)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        int n;
                        while ((n = zip.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                }
            } finally {
                zip.close();
            }
            if (deleteZip) {
                zipFile.delete();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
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
    }
}
