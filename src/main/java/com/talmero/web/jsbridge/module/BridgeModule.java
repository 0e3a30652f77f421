package com.talmero.web.jsbridge.module;

import com.talmero.jsbridge.JsBridgeInterface;
import com.talmero.web.JsSupportCallback;
import com.talmero.web.jsbridge.module.impl.DataCacheModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command that page script invokes by name. The bridge hands it the call's parameters (JSON
 * text) and callback id; getResultMessage() is the answer sent back:
 * {"callbackId": id, "result": getResult()}.
 */
public abstract class BridgeModule {
    protected String params;
    protected String name;
    protected String callbackId;
    protected DataCacheModule dataCache;
    protected JsBridgeInterface bridge;
    protected JsSupportCallback supportCallback;

    public void setParams(String params, String name) {
        this.params = params;
        this.name = name;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setDataCache(DataCacheModule dataCache) {
        this.dataCache = dataCache;
    }

    public void setBridge(JsBridgeInterface bridge) {
        this.bridge = bridge;
    }

    public void setSupportCallback(JsSupportCallback supportCallback) {
        this.supportCallback = supportCallback;
    }

    /**
     * True when the module sends its result itself later (through the bridge).
     */
    public boolean isAsync() {
        return false;
    }

    /**
     * True when every call gets a new module instead of a shared one.
     */
    public boolean isTransient() {
        return false;
    }

    /**
     * The answer to the current call; null for none.
     */
    protected abstract Object getResult();

    public String getResultMessage() {
        JSONObject message = new JSONObject();
        try {
            message.put("callbackId", this.callbackId);
            Object result = this.getResult();
            message.put("result", result == null ? JSONObject.NULL : result);
        } catch (JSONException e) {
            // keys are plain strings, so put cannot fail
        }
        return message.toString();
    }
}
