/*
 * Singleton over the default SharedPreferences of the application context. Each put writes through
 * apply, so later gets see the value at once while the disk write happens in the background. Bytes
 * are kept as NO_WRAP Base64 strings. Reading a key with a getter of another type throws
 * ClassCastException from SharedPreferences.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

/**
 * Key-value settings of the app, kept in the default shared preferences. Byte values are stored
 * Base64-encoded.
 */
public class PreferenceUtil {
    private static PreferenceUtil sInstance;
    private final SharedPreferences mPrefs;

    private PreferenceUtil(Context context) {
        // The application context is used so the singleton does not hold on to an activity.
        this.mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * synchronized makes concurrent first calls build only one instance. On later calls the
     * context argument is ignored.
     */
    public static synchronized PreferenceUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceUtil(context);
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean def) {
        return this.mPrefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        this.mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return this.mPrefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        this.mPrefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return this.mPrefs.getString(key, def);
    }

    public void putString(String key, String value) {
        this.mPrefs.edit().putString(key, value).apply();
    }

    public byte[] getBytes(String key) {
        String s = this.mPrefs.getString(key, null);
        // Uses the same NO_WRAP flag that putBytes writes. A stored string that is not valid
        // Base64 makes decode throw IllegalArgumentException.
        return s == null ? null : Base64.decode(s, Base64.NO_WRAP);
    }

    public void putBytes(String key, byte[] value) {
        // Example: bytes {1, 2, 3} are stored as "AQID". A null value stores null, which
        // SharedPreferences treats as removing the key, so getBytes then returns null.
        this.putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }
}
