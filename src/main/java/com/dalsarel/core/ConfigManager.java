/*
 * Downloads configuration text, zip bundles and images from baseUrl on ThreadManager's worker pool
 * and stores them in the baseFile folder under the app's external files directory. It also keeps a
 * float version per name in DKerry, so a later call with the same version can read the local copy
 * instead of downloading again. Results pass through callback.convert off the main thread and
 * reach callback.onSuccess through ThreadManager.postToMain; in update and run, download and
 * conversion failures also arrive as onSuccess(null). The synchronous getters read cached files or
 * bundled assets, parse JSON with Convert and keep parsed objects in a static map keyed by name.
 * Set baseUrl before any remote call, because it starts empty.
 */
package com.dalsarel.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dalsarel.Kerry;
import com.dalsarel.data.DKerry;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.FileCallback;
import com.dalsarel.http.callback.ImageResponseCallback;
import com.dalsarel.http.callback.StringCallback;
import com.dalsarel.http.internal.Convert;
import com.dalsarel.thread.ThreadManager;
import com.dalsarel.util.ImageFileSaver;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.log.CoreLog;

import okhttp3.Response;
import okhttp3.Call;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ConfigManager {

    /**
     * Created lazily by getInstance, so baseUrl, baseFile and updateList are shared settings for
     * every caller of that instance.
     */
    private static ConfigManager mconfig;
    /**
     * Shared by getFileConfig, getAssetsConfig and getAssetConfigList and keyed only by name, so
     * the same name requested with a different class or suffix returns whatever was stored first.
     * This class never removes entries.
     */
    private static volatile HashMap<String, Object> mObjectMap = new HashMap<String, Object>();

    /**
     * Name, without extension, of the list that updateList fetches; the default gives
     * "<baseUrl>/updatelist.js".
     */
    private String updateList = "updatelist";

    public String getUpdateList() {
        return updateList;
    }

    public void setUpdateList(String updateList) {
        this.updateList = updateList;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Prefix of every remote URL built here. With the empty default, run("gift", cb) requests
     * "/gift.js?t=<millis>".
     */
    private String baseUrl = "";

    /**
     * Folder under getPath() where downloads are written and cached files are read, used by
     * getBasePath, getFilePath and getZipFile.
     */
    private String baseFile = "config";

    public String getBaseFile() {
        return baseFile;
    }

    public void setBaseFile(String baseFile) {
        this.baseFile = baseFile;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ConfigManager getInstance() {
        if (mconfig == null) {
            synchronized (ConfigManager.class) {
                if (mconfig == null) {
                    mconfig = new ConfigManager();
                }
            }
        }
        return mconfig;
    }

    /**
     * Returns "" when external storage is not mounted or getExternalFilesDir returns null. Paths
     * built on that result then start with the separator, for example "/config/".
     */
    public String getPath(Context context) {
        String path = "";

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = context
                    .getExternalFilesDir(null);
            if (file != null) {
                path = file.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * Relies on Kerry.getContext() already holding a context.
     */
    public String getPath() {
        return getPath(Kerry.getContext());
    }

    /**
     * Ends with a separator so callers can append a name directly: if getPath() is P, the result
     * is "P/config/" and runZip unpacks into "P/config/<name>".
     */
    public String getBasePath() {
        return getPath() + File.separator + baseFile + File.separator;
    }

    /**
     * Carries no storage root; with the default baseFile, name "gift" gives "/config/gift.js", and
     * name "gift/config" gives "/config/gift/config.js". This is the form passed to
     * DKerry.getStringFromExternalFiles.
     */
    private String getFilePath(String fileName) {
        return File.separator + baseFile + File.separator + fileName + ".js";
    }

    /**
     * Goes through update, so it always downloads and never touches the version store or the local
     * cache.
     */
    public void updateList(final ConfigCallback callback) {
        String configListUrl = baseUrl + "/" + updateList + ".js";
        update(configListUrl, callback);
    }

    /**
     * Always downloads and never reads or writes local files. T only serves as an unchecked cast
     * target for whatever convert returns. With a null callback the response is simply dropped.
     */
    public <T> void update(final String url, final ConfigCallback callback) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // The millisecond timestamp makes every request URL unique so no HTTP cache can
                // answer it. The url must not already carry a query string, because "?t=" is
                // appended as is.
                HttpClient.paramRequestWithBaseUrl()
                        .url(url + "?t=" + System.currentTimeMillis())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String data, Call call, Response response) {
                                if (callback != null) {
                                    try {
                                        // Conversion runs on the HTTP callback thread; only
                                        // delivery of the converted value is posted to the main
                                        // thread.
                                        final T t = (T) callback.convert(data);

                                        ThreadManager.postToMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onSuccess(t);
                                            }
                                        });
                                    } catch (Exception e) {
                                        // A conversion failure is reported the same way as a
                                        // network failure, so callers only see null in both cases.
                                        e.printStackTrace();
                                        ThreadManager.postToMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onSuccess(null);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                if (callback != null) {
                                    ThreadManager.postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(null);
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Version 0 skips the cache check in the four-argument run, so this overload always downloads.
     */
    public void run(String name, ConfigCallback callback) {
        run(name, 0.0f, callback);
    }

    public void run(String name, float version, ConfigCallback callback) {
        // The timestamp is added here, so the four-argument run uses its url unchanged.
        String configUrl = baseUrl + "/" + name + ".js?t=" + System.currentTimeMillis();
        run(configUrl, name, version, callback);
    }

    /**
     * With a positive version equal to the stored one and a non-empty cached file, the cached file
     * is converted and the method returns. Otherwise "<basePath><name>.js" is downloaded and the
     * stored version is updated. A download failure gives onSuccess(null).
     */
    public <T> void run(final String url, final String name, final float version, final ConfigCallback callback) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                String result;
                // A version of 0 or below never reads the cache.
                if (version > 0.0f) {
                    float ver = DKerry.getFloat(DKerry.getContext(), name, 0.0f);
                    // Exact float equality: with stored 2.0, a request for 2.0 can use the cache,
                    // while 1.0 and 3.0 both download.
                    if (version == ver) {
                        // When the version already matches and there is no callback, the worker
                        // ends without reading or downloading anything.
                        if (callback == null) {
                            return;
                        }
                        //异步加载
                        String filePath = getFilePath(name);
                        result = DKerry.getStringFromExternalFiles(DKerry.getContext(), filePath);
                        // A missing or empty cached file falls through to the download below, even
                        // though the version matched.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                final T t = (T) callback.convert(result);
                                ThreadManager.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(t);
                                    }
                                });
                            } catch (Exception e) {
                                ThreadManager.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(null);
                                    }
                                });
                            }
                            return;
                        }
                    }
                }
                //异步加载
                HttpClient.paramRequestWithBaseUrl()
                        .url(url).execute(new FileCallback(getBasePath(), name + ".js", false) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (callback != null) {
                            ThreadManager.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });

                        }
                    }

                    @Override
                    public void onSuccess(File data, Call call, Response response) {
                        // A null result means the downloaded file could not be read; the
                        // previously cached copy is served instead, and the stored version is left
                        // as it was.
                        byte[] bytes = DKerry.readFile4Bytes(data);
                        if (bytes == null) {
                            if (callback != null) {
                                //加载本地文件
                                String filePath = ConfigManager.this.getFilePath(name);
                                String result = DKerry.getStringFromExternalFiles(DKerry.getContext(), filePath);
                                if (TextUtils.isEmpty(result)) {
                                    ThreadManager.postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(null);
                                        }
                                    });

                                } else {
                                    try {
                                        final T t = (T) callback.convert(result);
                                        ThreadManager.postToMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onSuccess(t);
                                            }
                                        });
                                    } catch (Exception e) {
                                        ThreadManager.postToMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onSuccess(null);
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // The version is stored before conversion, so even a response that
                            // fails to convert marks this version current. A later run with the
                            // same version then reads the cached file. A call through run(name,
                            // cb) stores 0 here.
                            DKerry.putFloat(DKerry.getContext(), name, version);
                            if (callback != null) {
                                try {
                                    // Decodes the downloaded bytes as UTF-8 before handing them to
                                    // convert.
                                    String result = new String(bytes, "utf8");
                                    final T t = (T) callback.convert(result);
                                    ThreadManager.postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(t);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ThreadManager.postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(null);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses "config" as the entry, so after unpacking, "<name>/config.js" is the file read.
     */
    public void runZip(String zipName, String name, float version, ConfigCallback callback) {
        runZip(baseUrl, zipName, name, "config", version, callback);
    }

    /**
     * config names the .js entry inside the unpacked bundle, for example config "gifts" reads
     * "/config/<name>/gifts.js".
     */
    public void runZipForConfig(String zipName, String name, String config, float version, ConfigCallback callback) {
        runZip(baseUrl, zipName, name, config, version, callback);
    }

    public void runZip(final String url, final String zipName, final String name, final float version, final ConfigCallback callback) {
        runZip(url, zipName, name, "config", version, callback);
    }

    /**
     * With a positive version equal to the stored one and a non-empty entry file, the local entry
     * is delivered. Otherwise, when url is not empty, the zip is downloaded, unpacked into
     * "<basePath><name>", the version is stored, and the new entry is delivered. No onError is
     * overridden, so a failed download calls no callback.
     */
    public <T> void runZip(final String url, final String zipName, final String name, final String config, final float version, final ConfigCallback callback) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                if (version > 0.0f) {
                    // A null callback with a positive version returns before any download. With
                    // version 0 or below, a null callback still leads to a download.
                    if (callback == null) {
                        return;
                    }

                    // The stored version and the local entry are both read before the check, so
                    // the entry is read even when the versions differ.
                    float ver = DKerry.getFloat(DKerry.getContext(), name, 0.0f);
                    //异步加载
                    String filePath = getFilePath(name + File.separator + config);
                    final String result = DKerry.getStringFromExternalFiles(DKerry.getContext(), filePath);
                    Logger.debug("filePath = " + getFilePath(name + File.separator + config));
                    Log.d(ConfigManager.class.getSimpleName(), result);
                    // Both conditions are required; an empty or missing entry file downloads again
                    // even when the version matches.
                    if (version == ver && !TextUtils.isEmpty(result)) {
                        try {
                            final T t = (T) callback.convert(result);
                            ThreadManager.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    CoreLog.info("礼物  本地sd -----");
                                    callback.onSuccess(t);

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ThreadManager.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(null);
                                }
                            });
                        }
                        return;
                    }
                }
                // An empty url skips the download, and the callback is never called.
                if (!TextUtils.isEmpty(url)) {
                    CoreLog.info("礼物  加载服务端 -----");
                    HttpClient.paramRequestWithBaseUrl()
                            .url(url + "/" + zipName + ".zip?t=" + System.currentTimeMillis())
                            .execute(new FileCallback(getPath(), name) {
                                @Override
                                public void onSuccess(File data, Call call, Response response) {
                                    CoreLog.info("礼物 加载服务端成功result" + data.getAbsolutePath());
                                    // Delete, unpack, then record the version. The version is
                                    // written whether or not a callback was given.
                                    DKerry.deleteDirectory(ConfigManager.this.getPath(), name);
                                    DKerry.unZip(data, ConfigManager.this.getBasePath() + name, true);
                                    DKerry.putFloat(DKerry.getContext(), name, version);
                                    if (callback != null) {
                                        //加载新的本地文件
                                        String filePath = ConfigManager.this.getFilePath(name + File.separator + config);
                                        final String result = DKerry.getStringFromExternalFiles(DKerry.getContext(), filePath);
                                        CoreLog.info("礼物更新成功result+++" + result);
                                        // If the unpacked bundle has no readable entry file, no
                                        // callback is made.
                                        if (!TextUtils.isEmpty(result)) {
                                            try {
                                                final T t = (T) callback.convert(result);
                                                ThreadManager.postToMain(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callback.onSuccess(t);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ThreadManager.postToMain(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callback.onSuccess(null);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Callback-free prefetch that only refreshes the local bundle and stored version.
     */
    public void runZip(String zipName, String name, float version) {
        runZip(baseUrl, zipName, name, version);
    }

    /**
     * The version check runs on the calling thread before anything is scheduled. With a positive
     * version equal to the stored one it returns at once; 0 or any negative value always
     * downloads.
     */
    public void runZip(final String url, final String zipName, final String name, final float version) {
        final float ver = DKerry.getFloat(DKerry.getContext(), name, 0.0f);
        if (version > 0.0f) {
            CoreLog.info("更新  server：" + version + " client:" + ver + " name: " + name);
            if (version == ver) {
                return;
            }
        }
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient.paramRequestWithBaseUrl()
                        .url(url + "/" + zipName + ".zip?t=" + System.currentTimeMillis() / 1000)
                        .execute(new FileCallback(getPath(), name) {
                            @Override
                            public void onSuccess(File data, Call call, Response response) {
                                DKerry.deleteDirectory(ConfigManager.this.getPath(), name);
                                DKerry.unZip(data, ConfigManager.this.getBasePath() + name, true);
                                /**
                                 *  如果version = -1.0 则版本号保持为ver
                                 */
                                if (version == -1) {
                                    DKerry.putFloat(DKerry.getContext(), name, ver);
                                } else {
                                    DKerry.putFloat(DKerry.getContext(), name, version);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Reads any file from an unpacked bundle, and name must include its extension. For example,
     * dir "gift" and name "list.json" read "/config/gift/list.json".
     */
    public String getZipFile(String dir, String name) {
        String filePath = File.separator + baseFile + File.separator + dir + File.separator + name;
        return DKerry.getStringFromExternalFiles(DKerry.getContext(), filePath);
    }

    /**
     * url serves as the request path, the cache-relative path and the version key.
     */
    public void runImage(String url, float version, ConfigImageCallback callback) {
        runImage(url, url, version, callback);
    }

    /**
     * Prefixes baseUrl for the request, and path serves as both the cache-relative path and the
     * version key.
     */
    public void runImage(String url, String path, float version, ConfigImageCallback callback) {
        runImage(baseUrl + url, path, path, version, callback);
    }

    /**
     * Unlike the config methods, this uses <=: a stored version at or above the requested one
     * returns "<basePath><path>" with a null bitmap and no download. Otherwise the image is
     * fetched, the version recorded, and the path delivered together with the bitmap. Failed
     * downloads call no callback.
     */
    public void runImage(final String url, final String path, final String name, final float version, final ConfigImageCallback callback) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                if (version > 0.0f) {
                    if (callback == null) {
                        return;
                    }
                    float ver = DKerry.getFloat(DKerry.getContext(), name, 0.0f);
                    // Example: stored 3.0 with requested 2.0 serves the cache, while requested 4.0
                    // downloads.
                    if (version <= ver) {
                        // The existence of the file is not checked. The result always contains at
                        // least two separators, so the isEmpty test that follows always passes.
                        String result = getBasePath() + path;
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                final String t = result;
                                ThreadManager.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(t, null);
                                    }
                                });
                            } catch (Exception e) {
                            }
                            return;
                        }
                    }
                }
                //异步加载  从网络上进行加载，然后保存起来
                HttpClient.paramRequestWithBaseUrl()
                        .url(url + "?t=" + System.currentTimeMillis())
                        .execute(new ImageResponseCallback() {
                            @Override
                            public void onSuccess(Bitmap data, Call call, Response response) {
                                try {
                                    // The version is recorded before ImageFileSaver.save. If save
                                    // throws IOException, the new version stays stored and the
                                    // callback is not called.
                                    DKerry.deleteDirectory(ConfigManager.this.getPath(), name);
                                    DKerry.putFloat(DKerry.getContext(), name, version);

                                    //返回成功后，把图片保存到本地
                                    ImageFileSaver.save(DKerry.getContext(), name, data);
                                    if (callback != null) {

                                        final String result = ConfigManager.this.getBasePath() + path;
                                        CoreLog.info("更新成功result+++" + result);
                                        if (!TextUtils.isEmpty(result)) {
                                            try {
                                                ThreadManager.postToMain(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callback.onSuccess(result, data);
                                                    }
                                                });
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }


    /**
     * Version 0 always means update. Otherwise the requested version must be greater than the
     * stored one: with stored 2.0, a request for 3.0 gives true, while 2.0, 1.0 and -1 give false.
     */
    public boolean isUpdateConfig(String name, float version) {
        return version == 0 || version > DKerry.getFloat(DKerry.getContext(), name, 0.0f);
    }

    /**
     * Not memoised. A missing or empty file, or any parse exception, gives null.
     */
    public <T> T getFileConfig(Class<T> cls, String name) {
        String filePath = getFilePath(name);
        String result = DKerry.getStringFromExternalFiles(DKerry.getContext(), filePath);
        if (!TextUtils.isEmpty(result)) {
            try {
                return Convert.fromJson(result, cls);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Memoised values win. When an update is due, a background download starts with no callback,
     * and the current local copy (possibly old or null) is returned without being memoised. Once
     * the download stores the version, the next call with that version finds no update due and
     * memoises the parsed file. Version 0 is never memoised.
     */
    public <T> T getFileConfig(Class<T> cls, String name, float version) {
        T t = (T) mObjectMap.get(name);
        if (t == null) {
            if (isUpdateConfig(name, version)) {
                run(name, version, null);
                t = getFileConfig(cls, name);
            } else {
                t = getFileConfig(cls, name);
                if (t != null) {
                    mObjectMap.put(name, t);
                }
            }
        }

        return t;
    }

    /**
     * A null parse result is still put in the map, but the null check treats it as absent, so the
     * asset is read again on the next call.
     */
    public <T> T getAssetsConfig(Class<T> cls, String name) {
        T t = (T) mObjectMap.get(name);
        if (t == null) {
            String result = DKerry.getStringFromAssert(DKerry.getContext(), name + ".json");
            t = Convert.fromJson(result, cls);
            mObjectMap.put(name, t);
        }
        return t;
    }

    /**
     * The cache key leaves out the suffix, so ("a", "json") and ("a", "txt") share one entry.
     */
    public <T> T getAssetsConfig(Class<T> cls, String name, String suffix) {
        T t = (T) mObjectMap.get(name);
        if (t == null) {
            String result = DKerry.getStringFromAssert(DKerry.getContext(), name + "." + suffix);
            t = Convert.fromJson(result, cls);
            mObjectMap.put(name, t);
        }
        return t;
    }

    /**
     * Uses the same map as the single-object getters, keyed by name alone.
     */
    public <T> List<T> getAssetConfigList(Class<T> cls, String name, String suffix) {
        List<T> list = (List<T>) mObjectMap.get(name);
        if (list == null) {
            String result = DKerry.getStringFromAssert(DKerry.getContext(), name + "." + suffix);
            list = Convert.fromJsonArray(result, cls);
            mObjectMap.put(name, list);
        }
        return list;
    }

    /**
     * Reads and parses on every call, with no caching; fileNamePath is used exactly as given.
     */
    public <T> T getAssets(Class<T> cls, String fileNamePath) {
        String result = DKerry.getStringFromAssert(DKerry.getContext(), fileNamePath);
        return Convert.fromJson(result, cls);
    }

    public <T> List<T> getAssetList(Class<T> cls, String fileNamePath) {
        String result = DKerry.getStringFromAssert(DKerry.getContext(), fileNamePath);
        return Convert.fromJsonArray(result, cls);
    }
}
