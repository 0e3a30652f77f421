/*
 * Adapts the banner widget's image loading to room banner entries. Each entry is a
 * RoomProtos.Banner2, and its background path is resolved to a full URL. The image is then loaded
 * with Glide, center-cropped and cached.
 */
package com.dream.toffee.room.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.youth.banner.loader.ImageLoader;

import app.proto2.RoomProtos;

public class EntranceImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The view passed in must be an ImageView, or this cast throws.
        loadEntranceImage(context, path, (ImageView)imageView);
    }
    public void loadEntranceImage(Context context, Object obj, ImageView imageView) {
        // The banner passes each item as an Object, and it must be a Banner2 or the cast throws
        // ClassCastException.
        RoomProtos.Banner2 bannerItem = (RoomProtos.Banner2)obj;
        String urlString = bannerItem.backgroundImg;
        // A path with "http" anywhere in it is used as it is. Any other path gets the configured
        // image base URL in front, for example "x/y.png" becomes imageBaseUrl + "x/y.png".
        if (!urlString.contains("http")) {
            urlString = AppConfig.imageBaseUrl+ urlString;
        }
        Logger.info("EntranceGlideImageLoader", urlString);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Glide uses the application context, so the request does not depend on the passed-in
        // context. CenterCrop is applied both as a transformation and through centerCrop().
        // DiskCacheStrategy.RESULT keeps the transformed image on disk.
        Glide.with(BaseApp.getContext())
                .load(urlString)
                .transform(new BitmapTransformation[]{ new CenterCrop(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .into(imageView);

    }
}
