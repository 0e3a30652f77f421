package com.qualara.social.api.share.content;

/**
 * An image to share, by URL or by local path.
 */
public class ImageContent {
    private final String url;

    public ImageContent(String url) {
        this.url = url == null ? "" : url;
    }

    public String getUrl() {
        return url;
    }

    /** The local file of the image: the path of a file URL or of a plain path. */
    public String getPath() {
        return url.startsWith("file://") ? url.substring(7) : url;
    }
}
