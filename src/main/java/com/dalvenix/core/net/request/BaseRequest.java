/*
 * Supplies the default request settings used by the cache and transport handlers. Subclasses
 * override only what differs. The cache key, request id and request name are all derived from the
 * class, URL and body, so equal requests share cache entries.
 */
package com.dalvenix.core.net.request;

import com.android.volley.Request;
import com.dalvenix.core.cache.model.GenericRequest;
import com.dalvenix.core.data.cache.model.ResponseWrapper;
import com.dalvenix.core.request.DataRequest;
import com.dalvenix.core.request.cache.model.RequestParam;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A request with the parameters every handler reads (URL, body, headers, timeouts, cache key) at
 * their defaults; subclasses give the body and parse the answer.
 */
public abstract class BaseRequest<Rsp> extends DataRequest<RequestParam, ResponseWrapper, Rsp> implements GenericRequest<Rsp> {

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public boolean isAuthRequired() {
        return false;
    }

    public int getErrorCode() {
        return 0;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a fresh map each call, so a caller may add headers without affecting other
        // requests.
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }

    @Override
    public int getBackoffMultiplier() {
        return 1;
    }

    @Override
    public int getMaxRetries() {
        // Zero retries, so a failure goes straight to the next handler in DataRequest's chain.
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Ten seconds.
        return 10000;
    }

    @Override
    public String getCacheKey() {
        // A null body hashes to 0. For example, two same-class requests to one URL with no body
        // get the same key ending in "#0".
        return getClass().getName() + "#" + getUrl() + "#" + Arrays.hashCode(getBody());
    }

    @Override
    public long getTtl() {
        // 600000 ms, which is ten minutes.
        return 10 * 60 * 1000;
    }

    @Override
    public long getSoftTtl() {
        return getTtl();
    }

    @Override
    public boolean isSync() {
        return false;
    }

    @Override
    public String getRequestId() {
        // Matches the cache key, so requests that would share a cache entry also share an id.
        return getCacheKey();
    }

    @Override
    public String getRequestName() {
        return getLogTag();
    }

    @Override
    public boolean isCacheEnabled() {
        // False until a policy is set. DataRequest.execute(policy) stores the policy before
        // running the chain.
        return getPolicy() != null;
    }
}
