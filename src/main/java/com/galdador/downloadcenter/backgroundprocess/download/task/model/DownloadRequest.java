package com.galdador.downloadcenter.backgroundprocess.download.task.model;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One download as the background process keeps it: named values (url, path, filename, md5,
 * state, progress...) in a Bundle, plus extra values stored as one JSON text. Missing text reads
 * "", missing numbers 0.
 */
public class DownloadRequest {
    private final Bundle values;
    private final Bundle ext = new Bundle();

    private DownloadRequest(Bundle values) {
        this.values = values;
    }

    public static DownloadRequest fromBundle(Bundle bundle) {
        return new DownloadRequest(bundle == null ? new Bundle() : bundle);
    }

    public Bundle toBundle() {
        return values;
    }

    public String getString(String key) {
        return values.getString(key, "");
    }

    public String getOptString(String key) {
        return getString(key);
    }

    public int getInt(String key) {
        return values.getInt(key, 0);
    }

    public long getLong(String key) {
        return values.getLong(key, 0L);
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public void putInt(String key, int value) {
        values.putInt(key, value);
    }

    public void putLong(String key, long value) {
        values.putLong(key, value);
    }

    public String extMapToString() {
        JSONObject json = new JSONObject();
        try {
            for (String key : ext.keySet()) {
                json.put(key, ext.getString(key));
            }
        } catch (JSONException e) {
            // keys are plain strings: cannot happen
        }
        return json.toString();
    }

    public void parseExtMap(String text) {
        ext.clear();
        try {
            JSONObject json = new JSONObject(text == null || text.isEmpty() ? "{}" : text);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ext.putString(key, json.optString(key));
            }
        } catch (JSONException e) {
            // unreadable extras are dropped
        }
    }
}
