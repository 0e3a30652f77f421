// Stand-in for the Sina Weibo SDK 4.x API (com.sina.weibo.sdk:core, not on Maven Central): answers as a device without Weibo; sign-in fails, shares are not sent.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }
}
