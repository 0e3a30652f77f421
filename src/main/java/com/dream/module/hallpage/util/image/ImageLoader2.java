/*
 * Contract for loading a bitmap into a callback and for showing an image in an ImageView.
 */
package com.dream.module.hallpage.util.image;

import android.widget.ImageView;

public interface ImageLoader2 {
    void loadBitmap(String coverUrl, int width, int height, final LoadCallback callback);

    void displayImage(ImageView imageView, String url, int holderId);
}
