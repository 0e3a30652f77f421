/*
 * An ImageLoader2 built on Glide. loadBitmap runs off the application context and passes the
 * decoded bitmap to the callback, or null on failure. displayImage loads a circle-cropped image
 * with a placeholder into an ImageView. It does so only when the view's context unwraps to an
 * Activity that is not finishing.
 */
package com.dream.module.hallpage.util.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dream.module.hallpage.util.image.ImageLoader2;
import com.dream.module.hallpage.util.image.LoadCallback;
import com.dalvenix.core.app.BaseApp;

public class GlideImageLoader implements ImageLoader2 {

    /**
     * Returns false for a null context. It also returns false when no Activity is found in the
     * wrapper chain, as with the application context.
     */
    private static boolean isActivityAlive(View v) {
        if (v.getContext() != null) {
            Activity activity = getActivity(v);
            return activity != null && !activity.isFinishing();
        } else {
            return false;
        }
    }

    private static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps base contexts until it finds an Activity. It returns null at the first context
        // that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void loadBitmap(String coverUrl, int width, int height, final LoadCallback callback) {
        Context context = BaseApp.getContext();
        RequestManager glide = Glide.with(context);
        glide.load(coverUrl).diskCacheStrategy(DiskCacheStrategy.RESULT);
        // A separate preload at the given width and height. Its result is not passed to the
        // callback.
        glide.load(coverUrl).override(width, height).preload();

        // The request that feeds the callback. It asks for Integer.MAX_VALUE in both dimensions
        // rather than width and height.
        glide.load(coverUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                if (callback != null) {
                    // On failure the callback receives null, so implementations must handle a null
                    // bitmap.
                    callback.onResourceReady(null);
                }
                // Returning false leaves the error to Glide's default handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache,
                boolean isFirstResource) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
                // Returning true tells Glide the resource was handled, so the preload target does
                // not also receive it.
                return true;
            }
        }).preload(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void displayImage(ImageView imageView, String url, int holderId) {
        if (isActivityAlive(imageView)) {
            // Uses the view's own context, so the request is tied to that component's lifecycle
            // and not to the application's.
            Glide.with(imageView.getContext())
                .load(url)
                .dontAnimate()
                .transform(new BitmapTransformation[] { new CircleCropTransformation(imageView.getContext()) })
                .placeholder(holderId)
                .error(holderId)
                .into(imageView);
        }
    }
}
