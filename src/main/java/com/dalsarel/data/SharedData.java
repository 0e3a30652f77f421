package com.dalsarel.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsarel.Kerry;

/**
 * The app's shared preferences file. init() picks the file; getInstance() before init() opens
 * PREFERENCE_NAME privately.
 */
public class SharedData {
    public static final String PREFERENCE_NAME = "dalsarel_shared_data";
    private static SharedData sInstance;
    private final SharedPreferences mPrefs;

    private SharedData(SharedPreferences prefs) {
        this.mPrefs = prefs;
    }

    public static synchronized void init(Context context, String name, int mode) {
        sInstance = new SharedData(context.getSharedPreferences(name, mode));
    }

    public static synchronized SharedData getInstance() {
        if (sInstance == null) {
            init(Kerry.getContext(), PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sInstance;
    }

    public static int getInt(Context context, String key, int def) {
        return getInstance().getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        getInstance().putInt(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getInstance().getBoolean(key, def);
    }

    public String getString(String key) {
        return this.mPrefs.getString(key, "");
    }

    public String getString(String key, String def) {
        return this.mPrefs.getString(key, def);
    }

    public void putString(String key, String value) {
        this.mPrefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return this.mPrefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        this.mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return this.mPrefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        this.mPrefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return this.mPrefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        this.mPrefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        this.mPrefs.edit().remove(key).apply();
    }
}
