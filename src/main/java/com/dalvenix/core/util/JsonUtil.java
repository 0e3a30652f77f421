/*
 * One shared Gson instance serves all conversions. fromJson maps a whole string to one class.
 * parseList walks a JSON array and converts each element on its own.
 */
package com.dalvenix.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to objects with Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Input whose top level is not an array throws from getAsJsonArray.
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(GSON.fromJson(e, clazz));
        }
        return list;
    }
}
