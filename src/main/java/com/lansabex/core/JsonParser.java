/*
 * Holds one lazily created, shared parser and the listener a caller can register to receive a
 * JSONObject through onFinished; the route, payload, caller and context arguments of parse are
 * passed to it.
 */
package com.lansabex.core;

import android.content.Context;

import org.json.JSONObject;

public class JsonParser {

    private JsonParserListener listener;

    public void setParserListener(JsonParserListener listener) {
        this.listener = listener;
    }

    private static JsonParser instance = null;

    private JsonParser() {

    }

    /**
     * The context argument is not read. The first call creates the single shared instance, and
     * every later call returns that same object.
     */
    public static JsonParser getInstance(Context context) {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    public void parse(final String router, final JSONObject obj, final Object caller, final Context context) {

    }

    public interface JsonParserListener {
        void onFinished(JSONObject obj);
    }
}
