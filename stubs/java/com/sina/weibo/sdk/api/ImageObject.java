// Stand-in for the Sina Weibo SDK 4.x API (com.sina.weibo.sdk:core, not on Maven Central): answers as a device without Weibo; sign-in fails, shares are not sent.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
