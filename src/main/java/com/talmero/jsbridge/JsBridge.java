/*
 * Exposes one JavaScript entry point, JSBridge.invoke, that routes page calls to named
 * BridgeModule objects and sends synchronous results back by loading a javascript: URL. Modules
 * are cached by name in a concurrent map and created on demand through ModuleFactory, or by
 * reflection in getModule. Each registered module is bound to this bridge and, once setHost has
 * run, to the host callback. One shared DataCacheModule is registered under several names and
 * given to cached factory modules. The WebView and host are held weakly, and script loading is
 * posted to the Handler created in the constructor.
 */
package com.talmero.jsbridge;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.talmero.web.JsSupportCallback;
import com.talmero.web.jsbridge.module.BridgeModule;
import com.talmero.web.jsbridge.module.ModuleFactory;
import com.talmero.web.jsbridge.module.impl.CommonModule;
import com.talmero.web.jsbridge.module.impl.DataCacheModule;
import com.talmero.web.jsbridge.module.impl.UtilityModule;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JsBridge implements JsBridgeInterface {

    /**
     * Stays null when built without a WebView; sendResultToJs then posts a task that loads
     * nothing.
     */
    private WeakReference<WebView> webViewRef = null;
    private DataCacheModule dataCache;
    private Map<String, BridgeModule> modules = new ConcurrentHashMap<>();

    private WeakReference<JsSupportCallback> hostRef;

    private Handler handler;

    public JsBridge(WebView webView) {
        // Handler bound to the constructing thread's Looper; invoke runs on a WebView background
        // thread, so results are posted back here.
        handler = new Handler();

        if (webView != null) {
            webViewRef = new WeakReference<>(webView);
            webView.addJavascriptInterface(this, "JSBridge");
            // Default modules are only set up when a WebView exists; otherwise dataCache stays
            // null and factory modules receive null.
            registerDefaultModules();
        }
    }

    private void registerDefaultModules() {
        dataCache = new DataCacheModule();
        // One DataCacheModule instance answers to the names SetDataCache, GetDataCache and
        // DataCache.
        registerModule("SetDataCache", dataCache);
        registerModule("SetDataCache", dataCache);
        registerModule("GetDataCache", dataCache);
        registerModule("DataCache", dataCache);

        // Called for their side effect: each module is found or created and registered under its
        // simple class name.
        getModule(CommonModule.class);
        getModule(UtilityModule.class);
    }

    @JavascriptInterface
    public void invoke(String name, String parameters, String callback_id) {
        try {
            Log.d("JavaScriptInterface", "module = " + name + " params = " + parameters + " callback = " + callback_id);
            BridgeModule module = findModule(name);
            if (module != null) {
                // Params are always set; a result is sent only when the page gave a callback id
                // and the module is not async.
                module.setParams(parameters, name);
                if (!TextUtils.isEmpty(callback_id)) {
                    try {
                        module.setCallbackId(callback_id);
                        boolean handle = module.isAsync();
                        // For async modules nothing is sent here.
                        if (!handle) {
                            sendResultToJs(module);
                        }
                    } catch (Exception e) {
                        Log.e("JavaScriptInterface", e.getMessage());
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any module failure from leaving the JavaScript call.
            Log.e("JavaScriptInterface", "invoke module = " + name + ", parameters = " + parameters + ", error happen e = " + e);
        }
    }

    public void sendResultToJs(BridgeModule module) {
        // Result text is escaped to fit inside the single-quoted JS literal; a null result becomes
        // the text null.
        final String js = String.format("javascript:MeweSDK.Android.Core.handleMessageFromNative('%s')",
                escapeJsString(String.valueOf(module.getResultMessage())));
        Log.v("JavaScriptInterface", js);
        // loadUrl runs on the Handler's thread; the weak reference is checked when the task runs,
        // since the WebView may be gone by then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webViewRef != null && webViewRef.get() != null) {
                    try {
                        webViewRef.get().loadUrl(js);
                    } catch (Exception e) {
                        Log.e("JavaScriptInterface", e.getMessage());
                    }
                }
            }
        });
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                // Backslash and both quote kinds get a leading backslash, e.g. it's becomes it\'s.
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '%' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private BridgeModule findModule(String name) {
        // Cache first, then the factory; transient modules are returned without being cached or
        // given dataCache, so the factory is asked again on each call.
        BridgeModule module = modules.get(name);
        if (module == null) {
            module = ModuleFactory.getInstance().createModule(name);
            if (module != null && !module.isTransient()) {
                module.setDataCache(dataCache);
                registerModule(name, module);
            }
        }
        return module;
    }

    /**
     * Looks up by simple class name and falls back to the no-argument constructor; the cast is
     * unchecked, reflective instances get no dataCache, and a failed constructor yields null.
     */
    public <T extends BridgeModule> T getModule(Class<T> cls) {
        String name = cls.getSimpleName();
        T module = (T) findModule(name);
        if (module == null) {
            try {
                module = cls.newInstance();
                registerModule(name, module);
            } catch (Exception e) {
                Log.e("JavaScriptInterface", "e = " + e.getMessage());
            }
        }

        return module;
    }

    private void registerModule(String name, BridgeModule module) {
        // A later registration under the same name replaces the earlier one; the host is attached
        // here only if setHost already ran.
        modules.put(name, module);
        bindBridge(module);
        if (hostRef != null && hostRef.get() != null) {
            attachHost(module);
        }
    }

    public void setHost(JsSupportCallback host) {
        // Replaces the host and pushes it to every module already registered; modules registered
        // later pick it up in registerModule.
        hostRef = new WeakReference<>(host);
        Set<Map.Entry<String, BridgeModule>> entries = modules.entrySet();
        for (Map.Entry<String, BridgeModule> entry: entries) {
            BridgeModule bridgeModule = entry.getValue();
            if (bridgeModule != null) {
                attachHost(bridgeModule);
            }
        }
    }

    private void attachHost(BridgeModule module) {
        // Passes the current referent, which is null if the host has been collected.
        module.setSupportCallback(hostRef.get());
    }

    private void bindBridge(BridgeModule module) {
        module.setBridge(this);
    }
}
