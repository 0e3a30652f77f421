/*
 * Keeps the egg copywriting bean up to date. Bundled defaults are parsed first, then the server is
 * asked for the current copywriting URL. If that URL matches the one stored in SharedData, the
 * file downloaded earlier is parsed again. Otherwise the file is downloaded, its URL and local
 * path are stored, and it is parsed. A parse failure or null result on downloaded or cached
 * content falls back to the bundled defaults.
 */
package com.dream.toffee.egg.service;

import android.text.TextUtils;

import com.dream.toffee.egg.serviceapi.EggCopywritingProvider;
import com.dream.toffee.egg.serviceapi.bean.EggCopywritingBean;
import com.dream.toffee.protocol.request.ProtoRequest;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.util.ConfigUtil;
import com.dalvenix.core.util.FileUtil2;
import com.dalvenix.core.util.TaskHandler;
import com.dalvenix.core.util.JsonUtil;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.gift.GiftDownloadUtils;

import app.proto2.ActivityProtos2;

public class EggCopywritingMgr implements EggCopywritingProvider {

    private EggStateHolder session;
    private TaskHandler taskHandler;

    /**
     * Starts as an empty bean, so getCopywriting never returns null before any load; only a
     * non-null parse result replaces it.
     */
    private EggCopywritingBean copywriting = new EggCopywritingBean();

    public EggCopywritingMgr(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
    }

    public void setSession(EggStateHolder session) {
        this.session = session;
    }

    public void init() {
        // Defaults are parsed first so callers have content while the network query is still in
        // flight.
        loadDefaultCopywriting();
        queryCopywriting();
    }

    public void onForeground() {
        queryCopywriting();
    }

    @Override
    public EggCopywritingBean getCopywriting() {
        return copywriting;
    }

    public void queryCopywriting() {
        Logger.debug("EggCopywriting", "queryEggCopywriting run");
        new ProtoRequest.Cmd22005Request(new ActivityProtos2.EmptyNotice()) {
            @Override
            public void onResponse(ActivityProtos2.CopywritingInfo response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug("EggCopywriting", "queryEggCopywriting " + response);
                // The stored URL decides the path: a match reuses the local file, and anything
                // else triggers a download of the URL the server sent.
                if (SharedData.getInstance().getString("EGG_SETTING_URL_KEY", "").equals(response.copywritingUrl)) {
                    loadCachedCopywriting();
                } else {
                    downloadCopywriting(response.copywritingUrl);
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.info("EggCopywriting", "queryEggCopywriting error %s ,code %d", error.getMessage(), error.getCode());
                // When the request fails, the last downloaded file is reused, so copy fetched in
                // an earlier run is still shown.
                loadCachedCopywriting();
            }
        }.execute();
    }

    private void downloadCopywriting(final String url) {
        GiftDownloadUtils.downloadIfNotExist(AppConfig.BASE_URL + "/" + url, "eggCopywriting",
                new GiftDownloadUtils.DownloadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        Logger.debug("EggCopywriting", "download egg copywriting complete");
                        // URL and path are saved before parsing, so the next query with the same
                        // URL reads this file instead of downloading it again; they stay saved
                        // even if this JSON then fails to parse.
                        SharedData.getInstance().putString("EGG_SETTING_URL_KEY", url);
                        SharedData.getInstance().putString("EGG_SETTING_PATH_KEY", path);

                        String json = FileUtil2.readFile(BaseApp.gContext, path);
                        parseCopywriting(json, false);
                    }

                    @Override
                    public void onError() {
                        Logger.debug("EggCopywriting", "download egg copywriting error");
                        // A failed download replaces any copywriting loaded earlier with the
                        // bundled defaults.
                        loadDefaultCopywriting();
                    }
                });

    }

    private void loadCachedCopywriting() {
        String path = SharedData.getInstance().getString("EGG_SETTING_PATH_KEY", "");
        if (!TextUtils.isEmpty(path)) {
            // The stored path can outlive its file; in that case the file is fetched again from
            // the stored URL rather than falling back to defaults.
            if (FileUtil2.isFileExist(path)) {
                String json = FileUtil2.readFile(BaseApp.gContext, path);
                parseCopywriting(json, false);
            } else {
                downloadCopywriting(SharedData.getInstance().getString("EGG_SETTING_URL_KEY", ""));
            }
        } else {
            loadDefaultCopywriting();
        }
    }

    private void loadDefaultCopywriting() {
        Logger.debug("EggCopywriting", "loadDefaultEggCopywriting");
        String json = ConfigUtil.readConfigFile(BaseApp.gContext, "cube_config.json");
        // Passing true stops the fallback loop: a bad bundled file only logs a warning and leaves
        // the current bean in place.
        parseCopywriting(json, true);
    }

    private void parseCopywriting(String json, boolean isDefault) {
        try {
            EggCopywritingBean c = JsonUtil.fromJson(json, EggCopywritingBean.class);
            if (c != null) {
                copywriting = c;
            } else {
                Logger.warn("EggCopywriting", "parseJson return null , isDefault = %b", isDefault);
                if (!isDefault) {
                    loadDefaultCopywriting();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn("EggCopywriting", "parseJson error %s", e.getMessage());
            if (!isDefault) {
                loadDefaultCopywriting();
            }
        }
    }
}
