/*
 * Immutable page link that stores a null url as an empty string, so getUrl never returns null.
 */
package com.qualara.social.api.share.content;

/**
 * A web page to share.
 */
public class LinkContent {
    private final String url;

    public LinkContent(String url) {
        this.url = url == null ? "" : url;
    }

    public String getUrl() {
        return url;
    }
}
