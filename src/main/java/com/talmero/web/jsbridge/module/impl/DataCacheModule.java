package com.talmero.web.jsbridge.module.impl;

import com.talmero.web.jsbridge.module.BridgeModule;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A key-value store that pages share while the bridge lives. "SetDataCache" with
 * {"key": k, "value": v} stores v; "GetDataCache" / "DataCache" with {"key": k} answers the stored
 * value (null when none).
 */
public class DataCacheModule extends BridgeModule {
    private final Map<String, String> mValues = new ConcurrentHashMap<>();
    private Object mResult;

    @Override
    public void setParams(String params, String name) {
        super.setParams(params, name);
        this.mResult = null;
        try {
            JSONObject json = new JSONObject(params);
            String key = json.optString("key");
            if ("SetDataCache".equals(name)) {
                this.mValues.put(key, json.optString("value"));
            } else {
                this.mResult = this.mValues.get(key);
            }
        } catch (Exception e) {
            this.mResult = null;
        }
    }

    @Override
    protected Object getResult() {
        return this.mResult;
    }
}
