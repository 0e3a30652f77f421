package com.dream.module.hallpage.util.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f.b.k_2;
import com.bumptech.glide.f.f_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.resource.bitmap.d_2;
import com.dream.module.hallpage.util.image.ImageLoader2;
import com.dream.module.hallpage.util.image.LoadCallback;
import com.dalvenix.core.app.BaseApp;

/**
 * Image loader built on Glide. It is handed out by ImageLoaderProvider.
 */
public class GlideImageLoader implements ImageLoader2 {

    /**
     * True only when the view's context unwraps to an Activity that is not finishing. Views under
     * other contexts get false.
     */
    private static boolean isActivityAlive(View v) {
        if (v.getContext() != null) {
            Activity activity = getActivity(v);
            return activity != null && !activity.isFinishing();
        } else {
            return false;
        }
    }

    /**
     * Follows base contexts until an Activity is found. It returns null when the chain ends
     * without one, as with the application context.
     */
    private static Activity getActivity(View view) {
        Context context = view.getContext();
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
        // Uses the application context, so no view is needed.
        Context context = BaseApp.getContext();
        l_2 glide = i_2.b(context);
        glide.a(coverUrl).a(b_2.RESULT);
        glide.a(coverUrl).a(width, height).b();

        glide.a(coverUrl).l().a(new f_2<String, Bitmap>() {
            @Override
            public boolean a(Exception e, String model, k_2<Bitmap> target, boolean isFirstResource) {
                // The callback itself may be null. On failure it still receives a call, with null,
                // so callers must handle a missing bitmap.
                if (callback != null) {
                    callback.onResourceReady(null);
                }
                return false;
            }

            @Override
            public boolean a(Bitmap resource, String model, k_2<Bitmap> target, boolean isFromMemoryCache,
                boolean isFirstResource) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
                return true;
            }
        }).d(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void displayImage(ImageView imageView, String url, int holderId) {
        // Nothing is loaded into views of finishing or missing activities, so the view keeps its
        // current content.
        if (isActivityAlive(imageView)) {
            // Every displayed image goes through CircleCropTransformation.
            i_2.b(imageView.getContext())
                .a(url)
                .c()
                .a(new d_2[] { new CircleCropTransformation(imageView.getContext()) })
                .c(holderId)
                .b(holderId)
                .a(imageView);
        }
    }
}
