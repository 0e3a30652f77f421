/*
 * GlideImageLoader passes null here when loading fails.
 */
package com.dream.module.hallpage.util.image;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onResourceReady(Bitmap bitmap);
}
