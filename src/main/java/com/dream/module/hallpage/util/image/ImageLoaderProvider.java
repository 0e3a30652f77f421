/*
 * Lazily creates one provider and one GlideImageLoader inside synchronized methods. Every call
 * returns that same loader, typed as ImageLoader2.
 */
package com.dream.module.hallpage.util.image;

import com.dream.module.hallpage.util.glide.GlideImageLoader;

public class ImageLoaderProvider {
    private static ImageLoaderProvider instance;
    /**
     * Static, so the loader is shared across the process and not held per provider instance.
     */
    private static GlideImageLoader loader;

    public synchronized static ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoaderProvider();
        }
        return instance.getLoader();
    }

    private synchronized ImageLoader2 getLoader() {
        if (loader == null) {
            loader = new GlideImageLoader();
        }
        return loader;
    }

}
