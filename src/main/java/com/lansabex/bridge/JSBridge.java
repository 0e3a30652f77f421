package com.lansabex.bridge;

import android.os.Handler;
import android.os.Looper;

import com.lansabex.widget.HWebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Native methods that pages may call: the public static methods (HWebView, ArgList) of the
 * registered classes, by method name. Results go back with callbackJS.
 */
public class JSBridge {
    private static final Map<String, Method> sMethods = new ConcurrentHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void registJSBridgeClient(Class<?> clientClass) {
        for (Method m : clientClass.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (Modifier.isStatic(m.getModifiers()) && types.length == 2
                    && types[0] == HWebView.class && types[1] == ArgList.class) {
                sMethods.put(m.getName(), m);
            }
        }
    }

    public static Method find(String name) {
        return name == null ? null : sMethods.get(name);
    }

    /**
     * Calls the page's JSBridge.onCallback(callbackId, result) with the result (JSON object or
     * text), on the main thread.
     */
    public static void callbackJS(final HWebView webView, String callbackId, Object result) {
        if (webView == null || callbackId == null || callbackId.isEmpty()) {
            return;
        }
        String value = result instanceof JSONObject ? result.toString() : JSONObject.quote(String.valueOf(result));
        final String js = "javascript:window.JSBridge&&JSBridge.onCallback(" + JSONObject.quote(callbackId) + "," + value + ")";
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
