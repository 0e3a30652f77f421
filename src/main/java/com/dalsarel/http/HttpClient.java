/*
 * Process-wide singleton that holds the shared OkHttpClient setup, a main-thread Handler, the base
 * URL and the Application. Requests reach the client through getInstance().getOkHttpClient() and
 * send their callbacks to the UI thread through getHandler(). init must run before getContext or
 * getGlide is used. setCookieJar must come before the first getOkHttpClient call, because the
 * client is built once and then cached. The static factories create GetRequest and ParamRequest
 * builders.
 */
package com.dalsarel.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * <p>描述：网络请求的全局配置类</p>
 * OkHttpClient、baseUrl、Cookie 实现类以及主线程 Handler
 */
public class HttpClient {

    public static final MediaType mediaTypeText = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType mediaTypeJson = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType mediaTypeStream = MediaType.parse("application/octet-stream");
    public static final Gson gson = new Gson();
    /**
     * No-cache directive; ParamRequest.buildRequest attaches it whenever a request's cacheTime is
     * 0.
     */
    public static final CacheControl cacheControl = new CacheControl.Builder().noCache().build();

    /**
     * Minimum gap, in milliseconds, between progress reports from ProgressRequestBody's counting
     * sink. The final report at completion is not held back by it.
     */
    public static int progressIntervalMillis = 100;

    private int retryCount = 3;
    private long cacheTime = -1L;

    private volatile String baseUrl = "https://api.app.example/cache/servlet";

    private static volatile HttpClient instance;
    private OkHttpClient.Builder okHttpBuilder;
    private OkHttpClient okHttpClient;
    private CookieJar cookieJar;
    private Handler mainHandler;
    private static Application application;

    /**
     * Double-checked locking on a volatile field, so threads racing here create just one instance.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Throws IllegalStateException when init has not stored an Application yet.
     */
    public static Context getContext() {
        if (application != null) {
            return application;
        } else {
            throw new IllegalStateException("请先在全局Application中调用 OkGo.init() 初始化！");
        }
    }

    /**
     * Default timeouts are 10 s to connect and 30 s to read and write; HttpRequest.buildCall
     * overrides them per request when it has its own values.
     */
    private HttpClient() {
        okHttpBuilder = new OkHttpClient.Builder();

        //默认的超时时间
        okHttpBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(30000, TimeUnit.MILLISECONDS);
        okHttpBuilder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        // Bound to the main looper, so every runnable posted through getHandler runs on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());

    }

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * The client is built on the first call and reused afterwards. The cookie jar is only applied
     * at that build, so setting it later has no effect on the cached client.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            if (cookieJar != null) {
                okHttpBuilder.cookieJar(cookieJar);
            }
            okHttpClient = okHttpBuilder.build();
        }
        return okHttpClient;
    }

    /**
     * The base URL is read when the request is created; ParamRequest then keeps it as baseUrl and
     * builds the final url from it.
     */
    public static ParamRequest paramRequestWithBaseUrl() {
        return new ParamRequest<>(HttpClient.getInstance().getBaseUrl());
    }

    public static ParamRequest paramRequest(String url) {
        return new ParamRequest<>(url);
    }

    /**
     * A GET whose url is set afterwards (url(...)).
     */
    public static GetRequest get() {
        return new GetRequest(null);
    }

    public static GetRequest getRequest(String url) {
        return new GetRequest(url);
    }

    public static RequestManager getGlide() {
        return Glide.with(application);
    }

    /**
     * 设置baseUrl
     *
     * @param baseUrl 服务器基地址
     */
    public HttpClient setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 全局设置Cookie实现类
     */
    public HttpClient setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    /**
     * 根据Tag取消请求
     */
    public void cancelTag(Object tag) {
        // The tag must be non-null because equals is called on it. Both queued and running calls
        // are scanned. Clients derived with newBuilder in buildCall share this dispatcher, so
        // their calls are found as well.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }


}
