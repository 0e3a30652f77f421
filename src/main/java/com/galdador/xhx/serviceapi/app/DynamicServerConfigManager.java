/*
 * Keeps the network and login settings the app reads at runtime. They are seeded from a JSON copy
 * cached in preferences, then refreshed from a remote JSON file. The single instance loads the
 * cache in its constructor and posts the remote request through EventBus, so cached values are
 * readable before any reply arrives. A reply that parses is cached again and replaces the login
 * settings. The network settings change only when the reply enables them with a new hash, and that
 * change may schedule a process restart.
 */
package com.galdador.xhx.serviceapi.app;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalvenix.core.app.BaseApp;

import java.util.List;
import java.util.Map;

public class DynamicServerConfigManager {

    /**
     * Created eagerly when the class loads. Building it runs the cache load and posts the remote
     * request.
     */
    private static DynamicServerConfigManager instance = new DynamicServerConfigManager();
    private DynamicServerProfile.NetConfig netConfig;
    private DynamicServerProfile.LoginConfig loginConfig;

    public static DynamicServerConfigManager getInstance() {
        return instance;
    }

    private DynamicServerConfigManager() {
        // Runs first so the getters return the last saved config while the request is pending. If
        // nothing parses, both fields stay null.
        loadLocalConfig();
        com.dalvenix.core.EventBus.post(new Runnable() {
            @Override
            public void run() {
                requestRemoteConfig();
            }
        });
    }

    private void loadLocalConfig() {
        String localConfigFromLocal = com.dalvenix.core.util.PreferenceUtil.getInstance(BaseApp.getContext())
                .getString("dynamic_server_profile", "");
        com.dalvenix.core.log.Logger.debug("DynamicServerProfile", "localConfigFromLocal:%s", localConfigFromLocal);
        DynamicServerProfile.DynamicConfig dynamicConfig = parseConfig(localConfigFromLocal);

        if (dynamicConfig != null) {
            netConfig = dynamicConfig.appconfig;
            loginConfig = dynamicConfig.loginconfig;
        }
    }

    public void requestRemoteConfig() {
        com.dalvenix.core.http.HttpClientProvider.request(getConfigUrl(), new com.dalvenix.core.http.HttpClientProvider.ResponseCallback() {
            @Override
            public void onResponse(int i, Map<String, List<String>> map, byte[] bytes) {
                // The body is turned into a String and handed on for parsing. onError does
                // nothing, so a failed request leaves the current config in place.
                onRemoteConfigLoaded(new String(bytes));
            }

            @Override
            public void onError(int i, Map<String, List<String>> map, byte[] bytes, Exception e) {

            }
        });
    }

    /**
     * Synchronized on the instance so that overlapping replies update the two fields one at a
     * time.
     */
    private synchronized void onRemoteConfigLoaded(String remoteConfig) {
        com.dalvenix.core.log.Logger.debug("DynamicServerProfile", "loadConfigFromNet:%s", remoteConfig);
        DynamicServerProfile.DynamicConfig dynamicConfig = parseConfig(remoteConfig);

        if (dynamicConfig != null) {
            com.dalvenix.core.log.Logger.info("DynamicServerProfile", "parse config success");
            // Only text that parses is cached, so a malformed reply never overwrites the stored
            // copy.
            com.dalvenix.core.util.PreferenceUtil.getInstance(BaseApp.getContext()).putString("dynamic_server_profile", remoteConfig);
            // Replaced on every successful parse, and set to null when the reply has no
            // loginconfig.
            loginConfig = dynamicConfig.loginconfig;

            // only switch when the network config is enabled and its hash has changed
            if (dynamicConfig.appconfig != null && dynamicConfig.appconfig.enable && !TextUtils.isEmpty(dynamicConfig.appconfig.hashmd5)) {
                // Example: a current hashmd5 "a" and a reply hashmd5 "a" keep the old config and
                // skip the restart, while a reply "b" swaps the new one in. A null netConfig
                // always takes the new one.
                if (!(netConfig != null && dynamicConfig.appconfig.hashmd5.equals(netConfig.hashmd5))) {
                    netConfig = dynamicConfig.appconfig;
                    restartIfNeeded(dynamicConfig.needRestart);
                }
            }
        }
    }

    /**
     * Always logs, but the delayed restart is posted only when the reply set needRestart.
     */
    private void restartIfNeeded(boolean needRestart) {
        com.dalvenix.core.log.Logger.info("DynamicServerProfile", "notifyNetConfigChange");

        if (needRestart) {
            com.dalvenix.core.EventBus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    restartApp();
                }
            }, 2L);
        }
    }

    public boolean isLongLinkAvailable() {
        // True only for an enabled config with a non-empty long-link ip, and false before any
        // config has loaded.
        return netConfig != null && netConfig.enable && !TextUtils.isEmpty(netConfig.longlinkip);
    }

    @Nullable
    public DynamicServerProfile.NetConfig getNetConfig() {
        return netConfig;
    }

    @Nullable
    public DynamicServerProfile.LoginConfig getLoginConfig() {
        return loginConfig;
    }

    /**
     * Returns null when Gson throws on malformed JSON; both callers treat null as keeping what
     * they already have.
     */
    private DynamicServerProfile.DynamicConfig parseConfig(String config) {
        DynamicServerProfile.DynamicConfig dynamicConfig = null;

        try {
            dynamicConfig = new Gson().fromJson(config, DynamicServerProfile.DynamicConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            com.dalvenix.core.log.Logger.error("DynamicServerProfile", "parseConfig error:" + e.getMessage());
        }

        return dynamicConfig;
    }

    /**
     * Starts the launch activity with CLEAR_TOP before killing the process and exiting. The launch
     * is requested first so that a new instance follows this one.
     */
    private void restartApp() {
        Intent intent = BaseApp.getApplication()
                .getPackageManager()
                .getLaunchIntentForPackage(BaseApp.getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseApp.getContext().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private String getConfigUrl() {
        return "https://config.example/conf/add_v1.json";
    }
}
