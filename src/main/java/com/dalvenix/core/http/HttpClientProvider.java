/*
 * Holds the process-wide HTTP clients as static fields. init rebuilds the OkHttp client,
 * optionally with a custom resolver, and creates the Volley queue once from the application
 * context. addRequest and the cache accessors then use that queue. request issues an asynchronous
 * OkHttp GET and routes each result to one of the two callback methods.
 */
package com.dalvenix.core.http;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/** The shared HTTP clients: OkHttp for plain calls and Glide, a Volley queue with disk cache for requests. */
public class HttpClientProvider {

    /** Result of {@link #request}; called on the HTTP thread. */
    public interface ResponseCallback {
        void onResponse(int code, Map<String, List<String>> headers, byte[] body);

        /**
         * Called with code 0 and null headers and body when no HTTP status was received. Otherwise
         * the server's code, headers and body are passed as far as they were read.
         */
        void onError(int code, Map<String, List<String>> headers, byte[] body, Exception e);
    }

    /**
     * Starts as a default client, so getClient and request work before init. Each init call
     * replaces it.
     */
    private static OkHttpClient sClient = new OkHttpClient();
    private static RequestQueue sQueue;

    /** @param useDns whether host names are resolved through {@code dns} (else the system resolver) */
    public static synchronized void init(Context context, Dns dns, boolean useDns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The custom resolver is used only when useDns is true and dns is non-null. Otherwise
        // OkHttp keeps the system resolver.
        if (useDns && dns != null) {
            builder.dns(dns);
        }
        sClient = builder.build();
        // The queue is created only on the first init. Later calls keep the existing queue and its
        // disk cache.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static OkHttpClient getClient() {
        return sClient;
    }

    public static void addRequest(Request<?> request) {
        // Needs init first, because sQueue is null until then.
        sQueue.add(request);
    }

    public static Cache.Entry getCacheEntry(String key) {
        return sQueue == null ? null : sQueue.getCache().get(key);
    }

    public static void putCacheEntry(String key, Cache.Entry entry) {
        if (sQueue != null && entry != null) {
            sQueue.getCache().put(key, entry);
        }
    }

    /** GETs the url and hands the answer to the callback. */
    public static void request(String url, final ResponseCallback callback) {
        okhttp3.Request request;
        try {
            // Builder.url rejects a malformed URL with IllegalArgumentException. The error is then
            // reported right away on the caller's thread, not the HTTP thread.
            request = new okhttp3.Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(0, null, null, e);
            return;
        }
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(0, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reads the whole body into memory. A missing body becomes an empty array, so
                    // onResponse never gets a null body.
                    byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                    Map<String, List<String>> headers = response.headers().toMultimap();
                    // isSuccessful means a status from 200 to 299. Any other status reaches
                    // onError with its headers and body intact.
                    if (response.isSuccessful()) {
                        callback.onResponse(response.code(), headers, body);
                    } else {
                        callback.onError(response.code(), headers, body, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    // If reading the body fails, the status code is kept but headers and body are
                    // null.
                    callback.onError(response.code(), null, null, e);
                } finally {
                    // Closes the response on every path, which releases the connection.
                    response.close();
                }
            }
        });
    }
}
