/*
 * Supplies the banner widget with rounded image views and loads each banner picture into them with
 * Glide. The banner creates a view through createImageView and then passes each item to
 * displayImage. That item must be an AdPrctrueBean, and the view must be an ImageView, or the
 * casts throw ClassCastException.
 */
package com.dream.toffee.hall.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.serviceapi.hall.bean.AdPrctrueBean;
import com.dalsarel.Kerry;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvenix.core.log.Logger;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadBannerImage(context, path, (ImageView) imageView);
    }

    public void loadBannerImage(Context context, Object path, ImageView imageView) {
        AdPrctrueBean bean = (AdPrctrueBean) path;
        Logger.info("GlideImageLoader", bean.getBannerUrl());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide is bound to Kerry.getContext() rather than the context argument.
        // DiskCacheStrategy.RESULT stores the transformed, center-cropped image on disk.
        Glide.with(Kerry.getContext()).load(bean.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(imageView);
    }

    @Override
    public ImageView createImageView(Context context, Object value) {
        RoundedImageView imageView = new RoundedImageView(context);
        // Converts a 10dp corner radius to pixels, so corners look the same size across screen
        // densities.
        imageView.setCornerRadius(Kerry.dp2px(10.0F));
        return imageView;
    }
}
