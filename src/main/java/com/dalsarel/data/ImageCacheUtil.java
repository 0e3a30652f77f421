package com.dalsarel.data;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalsarel.Kerry;

/**
 * Memory cache of chat images by URL (an eighth of the heap), loading missing ones with Glide.
 */
public class ImageCacheUtil {
    public interface OnBitmapCallback {
        /**
         * @param allCache true when the bitmap came from the memory cache
         */
        void success(boolean allCache, Bitmap bitmap);

        void failed();
    }

    private static final ImageCacheUtil INSTANCE = new ImageCacheUtil();
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static ImageCacheUtil getInstance() {
        return INSTANCE;
    }

    public void putCacheBitmap(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            this.mCache.put(url, bitmap);
        }
    }

    public Bitmap getCacheBitmap(String url) {
        return url == null ? null : this.mCache.get(url);
    }

    /**
     * The bitmap of url from the cache, else loaded (and cached); fileName names the image for the
     * caller only.
     */
    public void getAllBitmap(final String url, String fileName, final OnBitmapCallback callback) {
        Bitmap cached = this.getCacheBitmap(url);
        if (cached != null) {
            callback.success(true, cached);
            return;
        }
        Glide.with(Kerry.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                putCacheBitmap(url, resource);
                callback.success(false, resource);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                callback.failed();
            }
        });
    }
}
