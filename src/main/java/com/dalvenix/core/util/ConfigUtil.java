/*
 * Reads text assets through AssetUtil and hashes files with MD5. The two read methods do exactly
 * the same thing and differ only in name.
 */
package com.dalvenix.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class ConfigUtil {
    public static String readAssetFile(Context context, String name) {
        return AssetUtil.readAsset(context, name);
    }

    /**
     * A config file bundled in the assets.
     */
    public static String readConfigFile(Context context, String name) {
        return AssetUtil.readAsset(context, name);
    }

    /**
     * Lower-case hex MD5 of the file; null when it can't be read.
     */
    public static String getFileMd5(File file) {
        try {
            // MessageDigest throws if MD5 is unavailable. That failure, a missing file and a read
            // error are all caught below and give null.
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                // The stream is read in 8 KB chunks and each chunk is fed to the digest. read
                // returns -1 at end of file, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    md.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each of the 16 digest bytes becomes two lower-case hex digits, for 32
                // characters. %02x keeps leading zeros, e.g. byte 0x0a gives "0a" rather than "a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
