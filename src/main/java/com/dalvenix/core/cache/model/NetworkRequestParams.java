/*
 * Holds everything RemoteRequest needs to build a Volley request. Params are keys of its pending
 * map, so equal params share one in-flight request.
 */
package com.dalvenix.core.cache.model;

import com.dalvenix.core.request.cache.model.RequestParam;

import com.android.volley.Request;

import java.util.Map;

public interface NetworkRequestParams extends RequestParam {

    String getContentType();

    byte[] getBody();

    Request.Priority getPriority();

    int getBackoffMultiplier();

    String getUrl();

    Map<String, String> getParams();

    Map<String, String> getHeaders();

    int getMaxRetries();

    int getTimeoutMs();

    int getMethod();
}
