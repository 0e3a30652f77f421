/*
 * Hands out one shared ImageLoader2, a GlideImageLoader created on first use; the provider object
 * only exists to reach getLoader, and both levels are synchronized.
 */
package com.dalsarel.image2;

import com.dalsarel.image.GlideImageLoader;

public class ImageLoaderProvider {

    private static ImageLoaderProvider instance;

    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoaderProvider();
        }
        return instance.getLoader();
    }

    /**
     * Static, so a single loader is shared even though getLoader is an instance method.
     */
    private static GlideImageLoader loader;

    private synchronized ImageLoader2 getLoader() {
        if (loader == null) {
            loader = new GlideImageLoader();
        }
        return loader;
    }
}
