/*
 * Lazily created, process-wide singleton over one private SharedPreferences file, offering put and
 * get for int and long values.
 */
package com.qualara.dynuwa.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update's own preferences (versions and policy id of a pending update); missing keys read 0.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        // Uses the application context, so the singleton does not hold on to an activity; the
        // context passed to later getInstance calls is ignored.
        prefs = context.getApplicationContext().getSharedPreferences("nuwa_update", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public void putInt(String key, int value) {
        // apply writes to disk asynchronously, but the new value is visible to getInt in this
        // process at once.
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }
}
