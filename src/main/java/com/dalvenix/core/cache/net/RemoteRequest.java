/*
 * Volley request built from NetworkRequestParams that reports its outcome through a Callback
 * instead of Volley's listeners. A static map holds at most one pending request per params value.
 * obtain creates and registers one, and cancelTimeout removes it on success, failure, cancel or
 * timeout. enqueue arms a watchdog on the main looper that cancels the request and reports a
 * TimeoutError if the request has not finished in time. Success is reported from
 * parseNetworkResponse on Volley's network thread, since deliverResponse does nothing.
 */
package com.dalvenix.core.cache.net;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dalvenix.core.http.HttpClientProvider;
import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;
import com.dalvenix.core.request.error.NetworkError;
import com.dalvenix.core.data.exception.RequestError;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteRequest extends Request {
    /**
     * The map's equals and hashCode decide which params share a request, and every access
     * synchronizes on the map itself.
     */
    private static final Map<NetworkRequestParams, RemoteRequest> pending = new HashMap<>();

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static RemoteRequest obtain(NetworkRequestParams params, boolean create) {
        synchronized (pending) {
            RemoteRequest request = pending.get(params);
            // With create false this is only a lookup, returning null when nothing is pending.
            if (request == null && create) {
                request = new RemoteRequest(params);
                pending.put(params, request);
            }
            return request;
        }
    }

    private Callback<Response> callback;
    private NetworkRequestParams params;

    public RemoteRequest(NetworkRequestParams params) {
        // No error listener is passed because deliverError is overridden.
        super(params.getMethod(), params.getUrl(), null);
        this.params = params;
        setRetryPolicy(new DefaultRetryPolicy(
                params.getTimeoutMs(),
                params.getMaxRetries(),
                params.getBackoffMultiplier()
        ));
        // Volley neither reads nor writes its cache for this request.
        setShouldCache(false);
    }

    public RemoteRequest setCallback(Callback<Response> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> heads = params.getHeaders();
        return heads == null
                ? Collections.<String, String>emptyMap()
                : heads;
    }

    @Override
    public String getBodyContentType() {
        String type = params.getContentType();

        // An empty content type falls back to Volley's form-encoded default.
        return TextUtils.isEmpty(type)
                ? super.getBodyContentType()
                : type;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> heads = params.getParams();
        return heads == null
                ? Collections.<String, String>emptyMap()
                : heads;
    }

    @Override
    public Request.Priority getPriority() {
        Request.Priority priority = params.getPriority();

        return priority == null
                ? Request.Priority.NORMAL
                : priority;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = params.getBody();

        // A raw body wins; otherwise Volley form-encodes getParams, which gives null when there
        // are no params.
        return body == null
                ? super.getBody()
                : body;
    }

    @Override
    protected com.android.volley.Response<Response> parseNetworkResponse(NetworkResponse response) {
        com.android.volley.Response<Response> success;
        try {
            Response res = new Response(response);
            // If onSuccess or the Response constructor throws, the error response makes Volley
            // call deliverError.
            callback.onSuccess(res);
            cancelTimeout();
            success = com.android.volley.Response.success(res, null);
        } catch (Exception ex) {
            success = com.android.volley.Response.error(new VolleyError(ex));
        }

        return success;
    }

    @Override
    protected void deliverResponse(Object response) {}

    @Override
    public void deliverError(VolleyError volleyError) {
        cancelTimeout();
        // A RequestError cause keeps its own code and message; anything else is wrapped whole.
        if (volleyError.getCause() instanceof RequestError) {
            RequestError error = (RequestError) volleyError.getCause();
            callback.onError(new NetworkError(error.getCode(), error.getMessage()));
        } else {
            callback.onError(new NetworkError(volleyError));
        }
    }

    @Override
    public void cancel() {
        cancelTimeout();
        // Only an explicit cancel reports onCancel.
        callback.onCancel();
        super.cancel();
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Calls Volley's cancel directly, skipping this class's cancel and its onCancel, then
            // reports a timeout error, which also clears the pending entry.
            RemoteRequest.super.cancel();
            deliverError(new TimeoutError());
        }
    };

    private void cancelTimeout() {
        synchronized (pending) {
            pending.remove(params);
        }
        mainHandler.removeCallbacks(timeoutTask);
    }

    public void enqueue() {
        // The timer is armed before queueing so it covers the whole request.
        scheduleTimeout();
        HttpClientProvider.addRequest(this);
    }

    // fires after the longest time all retries with backoff may take
    private void scheduleTimeout() {
        NetworkRequestParams params = this.params;
        int attempts = params.getMaxRetries() + 1;
        int btm = params.getBackoffMultiplier();
        int tm = params.getTimeoutMs();

        // Example: 5000 ms timeout, 1 retry, multiplier 1 gives 2 attempts and 5000 + 10000 =
        // 15000 ms.
        int total = 0;
        // Each attempt's time grows by current * multiplier, as DefaultRetryPolicy grows it. With
        // multiplier 0, 3000 ms and 2 retries give 9000 ms.
        for (int i = 0, current = tm; i < attempts; i++, current += current * btm) {
            total += current;
        }
        mainHandler.postDelayed(timeoutTask, total);
    }
}
