package com.lansabex.bridge.api;

import com.lansabex.bridge.ArgList;
import com.lansabex.bridge.JSBridge;
import com.lansabex.widget.HWebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Runs a page's native call. The message (the text of the page's prompt()) is JSON
 * {"method": name, "args": {...}}; the answer is the method's return value as text, "" for none
 * or on failure.
 */
public class ApiBridge {
    public static String callNative(HWebView webView, String message) {
        try {
            JSONObject call = new JSONObject(message);
            Method method = JSBridge.find(call.optString("method"));
            if (method == null) {
                return "";
            }
            Object result = method.invoke(null, webView, new ArgList(call.optJSONObject("args")));
            return result == null ? "" : String.valueOf(result);
        } catch (Exception e) {
            return "";
        }
    }
}
