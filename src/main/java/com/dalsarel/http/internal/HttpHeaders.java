package com.dalsarel.http.internal;

import java.util.LinkedHashMap;

/**
 * Request headers, in the order they were put.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
