/*
 * Helpers for an apk update: choosing a directory, checking a downloaded file's MD5, building and
 * launching the install intent, testing whether the app's process is in the foreground, and
 * reading the app's label and icon, with a converter from any Drawable to a Bitmap. The methods
 * share no state; each works only from the Context, path or object it is given.
 */
package com.qualara.dynuwa.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 * Files of the update: where the apk goes, its md5, installing it, and the app's name and icon for
 * the download notification.
 */
public class FileUtils {

    public static String getApkDir(Context context) {
        // App-specific external storage is null when that storage is unavailable, so internal
        // files storage is used instead.
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        // Creates the directory if needed; an existing directory is left as it is.
        dir.mkdirs();
        return dir.getPath();
    }

    /** True when the file exists and its md5 is md5 (case ignored). */
    public static boolean isFileMd5Matched(String path, String md5) {
        // Empty arguments or a missing or non-regular path return false before any reading.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(md5) || !new File(path).isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            // Reads in 8 KB blocks, so a large apk is hashed without being loaded whole; read
            // returns -1 at the end, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                d.update(buf, 0, n);
            }
            StringBuilder s = new StringBuilder();
            for (byte b : d.digest()) {
                // Each digest byte becomes two lowercase hex digits, giving 32 characters for
                // MD5's 16 bytes; equalsIgnoreCase then accepts an uppercase md5 as well.
                s.append(String.format("%02x", b));
            }
            return s.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkFileMd5(String path, String md5) {
        return isFileMd5Matched(path, md5);
    }

    public static Intent getInstallIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needs a FileProvider declared with authority <package>.fileprovider whose paths cover
        // the apk's directory; otherwise getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void installApk(Context context, File apk) {
        context.startActivity(getInstallIntent(context, apk));
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                // Matches only the process named exactly after the package, and the first match
                // decides the result.
                if (p.processName.equals(context.getPackageName())) {
                    return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static Drawable getAppIcon(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, which is raised to 1 so that createBitmap
        // does not throw; the drawable is then drawn onto a new ARGB bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
