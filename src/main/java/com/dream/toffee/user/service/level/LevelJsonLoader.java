/*
 * Loads the level configuration JSON and publishes it as a LevelInfoHolder event on CoreEventBus.
 * loadLevelConfig builds a callback and hands it to downloadIfNotExist, which resolves a path
 * under the media directory and either reports the cached file at once or downloads it first. On a
 * loaded path the callback reads that file; on fallback it reads the bundled level.js asset; both
 * feed parseLevel, which turns the text into a LevelBean and posts it. Callers get nothing back;
 * the result arrives only as the posted event.
 */
package com.dream.toffee.user.service.level;

import android.text.TextUtils;

import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.CoreLog;
import com.dalvenix.core.storage.AppDirs;
import com.dalvenix.core.util.AssetUtil;
import com.dalvenix.core.util.FileUtil;
import com.dalvenix.core.util.JsonUtil;
import com.galdador.downloadcenter.task.DownloadListener;
import com.galdador.downloadcenter.task.DownloadTask;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.LevelBean;

import java.io.File;

public class LevelJsonLoader {
    /**
     * When the file is already cached, parsing and posting finish before this returns; otherwise
     * they happen later from the download listener.
     */
    public static void loadLevelConfig() {
        final LevelLoadCallback callback = new LevelLoadCallback() {
            @Override
            public void onLoaded(String path) {
                CoreLog.debug("AppInit LevelJsonDownLoad", " level had filePath = %s", path);
                // If the read yields empty text, parseLevel skips it, so no event is posted and
                // the asset fallback is not tried.
                parseLevel(FileUtil.readFile(BaseApp.gContext, path));
            }

            @Override
            public void onFallback() {
                // Runs whenever the download listener does not treat an error as success, so level
                // data still comes from the bundled assets.
                String levelJson = AssetUtil.readAsset(BaseApp.gContext, "level.js");
                CoreLog.debug("AppInit LevelJsonDownLoad", " level is not exist getAssets ; levelJson = %s", levelJson);
                parseLevel(levelJson);
            }
        };
        // The URL's file name and the "resources" folder together decide the cache path, so the
        // cached copy lives in a resources folder under the media directory.
        downloadIfNotExist(AppConfig.baseUrl + "/resources/level.js", "resources", callback);
    }

    private static void parseLevel(String json) {
        // TextUtils.isEmpty is true for both null and "", so missing text posts nothing instead of
        // reaching the parser.
        if (!TextUtils.isEmpty(json)) {
            try {
                LevelBean levelBean = JsonUtil.fromJson(json, LevelBean.class);
                CoreEventBus.post(new AppHolders.LevelInfoHolder(levelBean));
            } catch (Exception e) {
                e.printStackTrace();
                CoreLog.warn("MusicConstant", "parseJson level error %s", e.getMessage());
            }
        }
    }

    /**
     * Uses the cached file when it exists, otherwise downloads it first.
     */
    public static void downloadIfNotExist(String url, String dirName, final LevelLoadCallback levelLoadCallback) {
        // levelLoadCallback may be null; the file is still fetched, but no result is reported.
        String fileName = FileUtil.getFileName(url);
        // dirPath ends with a separator, so appending the file name gives the full path; for
        // example, if getFileName returns level.js and dirName is resources, filePath is <media
        // dir>/resources/level.js.
        final String dirPath = AppDirs.getInstance().getDir(AppDirs.DirType.Media).getPath() + File.separator + dirName + File.separator;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(dirPath);
        stringBuilder.append(fileName);
        final String filePath = stringBuilder.toString();
        boolean fileExists = FileUtil.isFileExists(filePath);
        CoreLog.info("AppInit LevelJsonDownLoad", "downloadIfNotExist fileName = " + fileName + ", path = " + dirPath + ", url = " + url + ", fileIsExit = " + fileExists);
        // An existing file is reported as loaded right away, and whatever copy is on disk is used
        // without being downloaded again.
        if (fileExists) {
            if (levelLoadCallback != null) {
                levelLoadCallback.onLoaded(filePath);
            }
        } else {
            // The task writes into dirPath under fileName, the same location filePath points to,
            // so onComplete can report filePath directly.
            DownloadTask downloadTask = new DownloadTask.Builder(url, dirPath, fileName).setListener(new DownloadListener() {
                @Override
                public void onStart(DownloadTask task) {
                    CoreLog.info("AppInit LevelJsonDownLoad", "download onStart ... ");
                }

                @Override
                public void onComplete(DownloadTask task) {
                    CoreLog.info("AppInit LevelJsonDownLoad", "download onComplete.");
                    if (levelLoadCallback != null) {
                        levelLoadCallback.onLoaded(filePath);
                    }
                }

                @Override
                public void onProgressChange(DownloadTask task, long totalSize, long curSize) {
                    CoreLog.info("AppInit LevelJsonDownLoad", "onProgressChange totalSize = " + totalSize + " curSize = " + curSize);
                }

                @Override
                public void onError(DownloadTask task, int errorType, String errorInfo) {
                    CoreLog.error("AppInit LevelJsonDownLoad", "onError errorType = " + errorType + ", errorInfo = " + errorInfo);
                    // Error type -5 does not go to the fallback: the file at filePath is reported
                    // as loaded, and only if that call throws does the asset fallback run.
                    if (errorType == -5) {
                        try {
                            levelLoadCallback.onLoaded(filePath);
                        } catch (Exception e) {
                            CoreLog.info("AppInit LevelJsonDownLoad", "MusicJsonDownloadUtils  Exception = ", e);
                            if (levelLoadCallback != null) {
                                levelLoadCallback.onFallback();
                            }
                        }
                    } else if (levelLoadCallback != null) {
                        // Every other error type goes straight to the bundled asset.
                        levelLoadCallback.onFallback();
                    }
                }
            }).build();
            CoreLog.info("AppInit LevelJsonDownLoad", "start download......");
            // Nothing is fetched until start is called; the listener above is already attached
            // through the builder.
            downloadTask.start();
        }
    }
}
