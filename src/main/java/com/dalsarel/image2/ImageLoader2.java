/*
 * Image-loading operations that callers use through ImageLoaderProvider, which returns a
 * GlideImageLoader as the implementation. The overloads differ in whether they take a placeholder
 * or error resource id, a corner radius, a target size or a BitmapCallback.
 */
package com.dalsarel.image2;

import android.view.View;
import android.widget.ImageView;

public interface ImageLoader2 {
    void loadImage(View view, String url);

    /**
     * Unlike the radiusDp overloads, this one takes its radius in pixels.
     */
    void loadImageWithDefault(ImageView view, int radiusPx, int placeholder, String url);

    void loadImageWithResId(View view, String url, int errorResId);

    void loadImageInRect(ImageView imageView, int targetWidth,
                         int targetHeight, int defaultResId, int failDefaultResId, String imageUri);

    void loadImageWithCallback(View view, String url, int errorResId, BitmapCallback callback);

    void loadImageIntoView(ImageView view, String url, int resId);

    void display(View view, String url, int placeholder);

    void displayImage(View view, String url, int placeholder);

    /**
     * With the corners rounded by radiusDp.
     */
    void displayImage(View view, int radiusDp, int placeholder, String url);

    void load(View view, String url);

    void load(View view, String url, int placeholder);

    void load(View view, int radiusDp, int placeholder, String url);

    void loadRoundedImage(View view, int radiusDp, int placeholder, String url);

    void loadImage(View view, String url, int placeholder);

    void loadImage(View view, int radiusDp, int placeholder, String url);
}
