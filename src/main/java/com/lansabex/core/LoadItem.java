package com.lansabex.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.lansabex.Hybrid;
import com.lansabex.action.Dispatcher;
import com.lansabex.utils.HLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadItem extends Dispatcher {

    public static String getPath() {
        return getPath(Hybrid.getContext());
    }

    public static String getPath(Context context) {
        // Every path builder below appends to this absolute directory, so names and URLs passed in
        // are expected to begin with "/".
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    // ----------------------------------------------------------------

    public static boolean checkUpdate(String name, String json) {
        // The json argument is the full config text; only its version number is compared.
        return checkUpdate(Hybrid.getContext(), name, getVersion(json));
    }

    public static boolean checkUpdate(Context context, String name, String json) {
        return checkUpdate(context, name, getVersion(json));
    }

    public static boolean checkUpdate(String name, float version) {
        return checkUpdate(Hybrid.getContext(), name, version);
    }

    public static boolean checkUpdate(Context context, String name, float version) {
        // A stored config that is missing or unreadable reads as "", which forces an update.
        // Otherwise an update is reported only for a strictly greater version: a stored 3 with a
        // new 4 gives true, and a stored 3 with a new 3 gives false.
        String config = getStringFromExternalFiles(context, getConfigPath(name));
        if (TextUtils.isEmpty(config) || version > getVersion(config)) {
            return true;
        } else {
            return false;
        }
    }

    public static float getVersion(String json) {
        float version = 0;
        try {
            JSONObject object = new JSONObject(json);
            // getLong takes the integer part of a numeric value, so {"version": 2.7} yields 2.0. A
            // missing key or text that is not valid JSON, including "", leaves the result at 0.
            version = (float) object.getLong("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    // ----------------------------------------------------------------

    public static String getConfigPath(String name) {
        // The result is relative to the external files directory, for example "demo" gives
        // "/demo/config.js".
        return "/" + name + "/config.js";
    }

    public static String getNativePath(String url) {
        return "file://" + getPath() + url;
    }

    public static String getNativePath(String name, String url) {
        return "file://" + getPath() + "/" + name + url;
    }

    public static String getVersionPath(String name) {
        return getPath() + "/" + name + "/config.js";
    }

    public static String getVersionUrl(String url) {
        // The current millisecond timestamp as a query parameter makes each generated URL distinct
        // from earlier ones.
        return url + "/config.js" + "?t=" + System.currentTimeMillis();
    }

    public static String getVersionUrl(String url, String name) {
        return url + "/" + name + ".js" + "?t=" + System.currentTimeMillis();
    }

    public static String getUpdateUrl(String url) {
        return url + "?t=" + System.currentTimeMillis();
    }

    public static String getUpdateUrl(String url, String name) {
        // For name "demo", this gives the base URL plus "/game/demo.zip?t=" and the current
        // milliseconds.
        return url + "/game/" + name + ".zip" + "?t=" + System.currentTimeMillis();
    }

    // ----------------------------------------------------------------

    public static void createUpdate(String name, String path) {
        createUpdate(Hybrid.getContext(), name, path);
    }

    public static void createUpdate(Context context, String name, String path) {
        String in = path;
        // Extracts the archive at path into the files directory's "name" folder, overwriting
        // existing entries. Errors are only printed.
        String out = getPath() + "/" + name;
        try {
            unZip(context, in, out, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ----------------------------------------------------------------

    public static boolean deleteUpdate(String name) {
        // Removes the archive kept next to the extracted folder, for example files/demo.zip. It
        // returns false when no regular file is there.
        String path = getPath() + "/" + name + ".zip";
        return deleteFile(path);
    }

    // ----------------------------------------------------------------

    public static String getStringFromFiles(String pathName) {
        String result = "";
        InputStream in = null;
        try {
            in = new FileInputStream(pathName);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            // Any failure returns "".
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            result = new String(bytes, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getStringFromExternalFiles(Context context, String name) {
        String result = "";
        InputStream in = null;
        try {
            // name is appended as is, so it must start with "/", as getConfigPath's result does.
            String path = context.getExternalFilesDir(null).getAbsolutePath() + name;
            in = new FileInputStream(path);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            result = new String(bytes, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getStringFromAssets(Context context, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Reads assets/<name>/config.js. readLine drops line terminators, so the lines are
            // joined without newlines. On failure, whatever was read so far is returned.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(name + "/config.js")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    // ----------------------------------------------------------------

    public static void copyAssets(String name) {
        copyAssets(Hybrid.getContext(), name, getPath() + "/" + name);
    }

    public static void copyAssets(Context context, String name) {
        copyAssets(context, name, getPath(context) + "/" + name);
    }

    public static void copyAssets(Context context, String oldPath, String newPath) {
        try {
            // AssetManager.list returns child names for an asset folder and an empty array for a
            // file. A non-empty result is copied recursively, and the destination tree is created
            // level by level.
            String fileNames[] = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {
                // directory
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {
                // file
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    // Copies in 1 KB chunks until read signals end of stream with -1.
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) { // 循环从输入流读取buffer字节
                        fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                    }
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ----------------------------------------------------------------

    public static void copyAssetsToSD(String name) {
        try {
            // The ".zip" suffix is added here, so "demo" copies asset demo.zip to files/demo.zip,
            // where unZip(name) expects it.
            copyAssetsToSD(Hybrid.getContext(), name + ".zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyAssetsToSD(Context context, String name) throws IOException {
        // Try-with-resources closes both streams even if a read or write throws. The exception
        // then reaches the caller.
        try (OutputStream os = new FileOutputStream(getPath(context) + "/" + name);
             InputStream is = context.getAssets().open(name)) {
            byte[] buffer = new byte[1024];
            int byteCount = is.read(buffer);
            // The loop ends when read returns 0 or -1.
            while (byteCount > 0) {
                os.write(buffer, 0, byteCount);
                byteCount = is.read(buffer);
            }
            os.flush();
        }
    }

    // ----------------------------------------------------------------

    public static void unZip(String name) {
        unZip(Hybrid.getContext(), name);
    }

    public static void unZip(Context context, String name) {
        try {
            // Pairs with copyAssetsToSD: it reads files/<name>.zip and extracts it into
            // files/<name>, overwriting existing entries.
            String in = getPath(context) + "/" + name + ".zip";
            String out = getPath() + "/" + name;
            unZip(context, in, out, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压缩
     * 如果目标文件夹不存在，就先创建一个
     * <p>
     * zipPath 代表的是压缩文件的路径。
     * descDir 代表的是要解压到的位置。
     */
    public static void unZip(Context context, String zipPath, String descDir, boolean isReWrite) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        FileInputStream fis = new FileInputStream(zipPath);
        ZipInputStream zis = new ZipInputStream(fis);
        try {
            // When isReWrite is false, any entry whose target already exists is left untouched.
            // Its data is skipped when getNextEntry moves on.
            ZipEntry zipEntry = zis.getNextEntry();
            // A single 1 MB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            while (zipEntry != null) {
                if (zipEntry.isDirectory()) {
                    // 如果是一个目录，则判断是否需要覆盖，并创建
                    File fi = entryFile(descDir, zipEntry.getName());
                    if (isReWrite || !fi.exists()) {
                        // mkdir creates only the last level. Missing parents come from later
                        // mkdirs calls for files, and an existing directory is simply left as it
                        // is.
                        fi.mkdir();
                    }
                } else {
                    // 如果是文件，则判断是否需要覆盖，是则写入
                    File fi = entryFile(descDir, zipEntry.getName());
                    if (isReWrite || !fi.exists()) {
                        // Parents are created here because an archive may list a file before its
                        // directory entry, or have no directory entries at all.
                        fi.getParentFile().mkdirs();
                        fi.createNewFile();
                        try (FileOutputStream fileOutputStream = new FileOutputStream(fi)) {
                            int length;
                            // ZipInputStream.read returns -1 at the end of the current entry, so
                            // this loop copies exactly one entry's data.
                            while ((length = zis.read(buffer)) > 0) {
                                fileOutputStream.write(buffer, 0, length);
                            }
                        }
                    }
                }
                zipEntry = zis.getNextEntry();
            }
        } finally {
            // Closing the ZipInputStream also closes the underlying FileInputStream.
            zis.close();
        }
    }

    private static File entryFile(String descDir, String entryName) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links. With descDir "/d", entry "sub/f"
        // gives "/d/sub/f" and is accepted, while "a/../../e" gives "/e" and is rejected.
        // Appending the separator keeps a sibling such as "/d2" from matching "/d" as a prefix.
        String basePath = new File(descDir).getCanonicalPath();
        File fi = new File(descDir + File.separator + entryName);
        String filePath = fi.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return fi;
    }

    // ----------------------------------------------------------------

    public static boolean deleteDirectory(String directory) {
        SecurityManager checker = new SecurityManager();
        // directory is relative to the external storage root and must start with "/". An empty
        // string, a missing path or a non-directory returns false.
        if (!directory.equals("")) {
            File root = Environment.getExternalStorageDirectory();
            File newPath = new File(root.toString() + directory);
            checker.checkDelete(newPath.toString());
            if (newPath.isDirectory()) {
                try {
                    String[] listfile = newPath.list();
                    for (int i = 0; i < listfile.length; i++) {
                        // Only the folder's immediate entries are removed, because File.delete
                        // does not recurse into child directories. The boolean results of delete
                        // are not checked before returning true.
                        File del = new File(newPath.toString() + "/" + listfile[i].toString());
                        del.delete();
                    }
                    newPath.delete();
                    HLog.i("DirectoryManager deleteDirectory", directory);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean deleteFile(String pathStr) {
        SecurityManager checker = new SecurityManager();
        File path = new File(pathStr);
        checker.checkDelete(pathStr);
        // Returns false for a missing path or a directory. For a regular file it logs, calls
        // delete and returns true.
        if (path.isFile()) {
            HLog.i("DirectoryManager deleteFile", pathStr);
            path.delete();
            return true;
        }
        return false;
    }

}
