/*
 * Wraps android.net.Uri and copies its query parameters into an insertion-ordered map once, at
 * construction.
 */
package com.lansabex.utils;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parsed URL: host, path and query parameters (first value of each name, in order).
 */
public class HURI {
    private final Uri mUri;
    private final Map<String, String> mQueries = new LinkedHashMap<>();

    private HURI(Uri uri) {
        this.mUri = uri;
        // Opaque URIs such as mailto: throw on getQueryParameterNames, so for them the map stays
        // empty instead.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // getQueryParameter returns the value already decoded, so "a%20b" is stored as "a
                // b".
                this.mQueries.put(name, uri.getQueryParameter(name));
            }
        }
    }

    public static HURI parse(String url) {
        // A null url gives null, not a parsed object, so callers must check the result.
        return url == null ? null : new HURI(Uri.parse(url));
    }

    public String getHost() {
        return this.mUri.getHost();
    }

    public String getPath() {
        return this.mUri.getPath();
    }

    public Map<String, String> getQueries() {
        return this.mQueries;
    }
}
