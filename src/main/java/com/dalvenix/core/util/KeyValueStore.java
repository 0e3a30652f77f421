/*
 * Thin typed front over the PreferenceUtil singleton. of() builds a new wrapper on each call, but
 * every wrapper uses that one store. The type of the default value decides whether get reads an
 * int or a boolean.
 */
package com.dalvenix.core.util;

import android.content.Context;

/**
 * Typed settings over PreferenceUtil.
 */
public class KeyValueStore {
    private final PreferenceUtil mPrefs;

    private KeyValueStore(PreferenceUtil prefs) {
        this.mPrefs = prefs;
    }

    public static KeyValueStore of(Context context) {
        return new KeyValueStore(PreferenceUtil.getInstance(context));
    }

    public int get(String key, int def) {
        return this.mPrefs.getInt(key, def);
    }

    public boolean get(String key, boolean def) {
        return this.mPrefs.getBoolean(key, def);
    }

    public void put(String key, boolean value) {
        this.mPrefs.putBoolean(key, value);
    }
}
