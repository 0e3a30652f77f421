/*
 * Wraps the JSON args object of a page call and falls back to an empty object when it is null. The
 * constructor walks the keys once and stores each name and value as an Arg, for access by index.
 * The named getters read the JSON directly through org.json's opt methods, so they return defaults
 * instead of throwing.
 */
package com.lansabex.bridge;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The named arguments of a call from a page, in their order.
 */
public class ArgList {
    public static class Arg {
        private final String mName;
        private final Object mValue;

        Arg(String name, Object value) {
            this.mName = name;
            this.mValue = value;
        }

        public String getName() {
            return this.mName;
        }

        public Object getValue() {
            return this.mValue;
        }
    }

    private final JSONObject mJson;
    private final List<Arg> mArgs = new ArrayList<>();

    public ArgList(JSONObject json) {
        // A null object becomes empty, so size() is 0 and every getter returns its default.
        this.mJson = json == null ? new JSONObject() : json;
        Iterator<String> keys = this.mJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt returns the raw value, which may be a nested JSONObject or JSONArray, a number,
            // a Boolean or JSONObject.NULL.
            this.mArgs.add(new Arg(key, this.mJson.opt(key)));
        }
    }

    public int size() {
        return this.mArgs.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
     */
    public Arg get(int index) {
        return this.mArgs.get(index);
    }

    /**
     * "" when absent.
     */
    public String getString(String name) {
        return this.mJson.optString(name);
    }

    /**
     * 0 when absent or not a number.
     */
    public int getInt(String name) {
        return this.mJson.optInt(name);
    }

    /**
     * Returns false when the key is absent; optBoolean also accepts the strings "true" and
     * "false".
     */
    public boolean getBoolean(String name) {
        return this.mJson.optBoolean(name);
    }

    @Override
    public String toString() {
        return this.mJson.toString();
    }
}
