package com.dalvenix.core.util;

import com.google.gson.Gson;

public class SerializeUtil {
    /**
     * The object as a JSON string.
     */
    public static String serialize(Object o) {
        return new Gson().toJson(o);
    }
}
