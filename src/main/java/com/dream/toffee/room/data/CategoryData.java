/*
 * Maps category names to ids and back using a JSON array literal. The literal is parsed on demand
 * into one static HashMap keyed by name, with the ids stored as text. Both lookups fill that map
 * when they need it. Name lookup is a direct get, and id lookup scans the entries.
 */
package com.dream.toffee.room.data;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类
 */
public class CategoryData {
    /**
     * Each element has a name and a numeric id. Names become map keys exactly as written,
     * whitespace included, so names that differ only by a space are separate keys.
     */
    private static String category = "[\n" +
            "                {\"name\":\"荒野行动\",\"id\":3},\n" +
            "                {\"name\":\"王者荣耀\",\"id\":2},\n" +
            "                {\"name\":\"球球\",\"id\":4},\n" +
            "                {\"name\":\"连麦\",\"id\":1},\n" +
            "                {\"name\":\"虚拟恋人\",\"id\":9},\n" +
            "                {\"name\":\"聊天\",\"id\":0},\n" +
            "                {\"name\":\"听歌\",\"id\":7},\n" +
            "                {\"name\":\"小游戏\",\"id\":10},\n" +
            "                {\"name\":\"电台\",\"id\":5},\n" +
            "                {\"name\":\"pia戏\",\"id\":6},\n" +
            "                {\"name\":\"荒野行动 \",\"id\":11},\n" +
            "                {\"name\":\"其它\",\"id\":8}\n" +
            "                ]";

    /**
     * Holds name to id text, for example a name mapped to "3". It starts empty, is filled by
     * either lookup and is never cleared.
     */
    private static Map<String, String> mapCategory = new HashMap<>();

    public static String getCateIdByName(String category_name) {
        String category_id;
        // A non-empty map counts as already filled. An unknown name then yields null, while a
        // parse failure below yields "".
        if (mapCategory.size() > 0) {
            category_id = mapCategory.get(category_name);
        } else {
            try {
                JSONArray jsonArr = new JSONArray(category);
                int sum = jsonArr.length();
                for (int i = 0; i < sum; ++i) {
                    JSONObject jsonStr = (JSONObject) jsonArr.get(i);
                    // getString turns the numeric id into its decimal text, which getCateName
                    // compares against.
                    mapCategory.put(jsonStr.getString("name"), jsonStr.getString("id"));
                }
                category_id = mapCategory.get(category_name);
            } catch (JSONException e) {
                e.printStackTrace();
                category_id = "";
            }
        }

        return category_id;
    }

    /**
     * A null from the first scan means either an empty map or an absent id. In both cases the
     * array is parsed again, putting the same entries, and scanned again, so an absent id reparses
     * on every call and returns null.
     */
    public static String getCateNameById(int category_id) {
        String cateName = getCateName(category_id);
        if (cateName == null) {
            try {
                JSONArray jsonArr = new JSONArray(category);
                int sum = jsonArr.length();
                for (int i = 0; i < sum; ++i) {
                    JSONObject jsonStr = (JSONObject) jsonArr.get(i);
                    mapCategory.put(jsonStr.getString("name"), jsonStr.getString("id"));
                }
                cateName = getCateName(category_id);
            } catch (JSONException e) {
                e.printStackTrace();
                cateName = null;
            }
        }
        return cateName;
    }

    @Nullable
    private static String getCateName(int category_id) {
        if (mapCategory.size() > 0) {
            for (Map.Entry<String, String> entry : mapCategory.entrySet()) {
                // The id is compared as text, so 10 matches only "10". If two names shared an id,
                // the first one in hash order would win.
                if (entry.getValue().equals("" + category_id))
                    return entry.getKey();
            }
        }

        return null;
    }
}
