package com.galdador.downloadcenter.backgroundprocess.engine.http.base;

import java.net.URL;

/**
 * Parts of a download address.
 */
public class UrlUtils {
    /** The host of the url, or null when it is not a url. */
    public static String getHost(String url) {
        try {
            return new URL(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
