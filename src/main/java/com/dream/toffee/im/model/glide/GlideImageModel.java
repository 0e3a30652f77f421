/*
 * Holds the one URL string that the custom Glide loader downloads an image from.
 */
package com.dream.toffee.im.model.glide;

/**
 * 声明图片加载的地址URL
 */

public class GlideImageModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
