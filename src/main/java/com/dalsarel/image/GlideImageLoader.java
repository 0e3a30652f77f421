/*
 * Loads image URLs through Glide into views. Every plain load goes through into: an ImageView
 * without a callback uses Glide's own ImageView target, and anything else decodes a Bitmap into a
 * SimpleTarget that sets it as image or background, then calls the callback. Rounded loads go
 * through rounded, which converts dp to pixels, or straight to roundedPx, which crops and rounds
 * in one request. Most public methods just pick a path and pass one resource as both placeholder
 * and error image.
 */
package com.dalsarel.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalsarel.image2.BitmapCallback;
import com.dalsarel.image2.ImageLoader2;

/**
 * ImageLoader2 over Glide. Views that are not ImageViews get the image as their background.
 */
public class GlideImageLoader implements ImageLoader2 {
    private void into(final View view, String url, int placeholder, int errorResId, final BitmapCallback callback) {
        // Only this case can use Glide's ImageView target; a callback needs the decoded Bitmap and
        // a non-ImageView has no image to set, so both need the custom target below.
        if (view instanceof ImageView && callback == null) {
            Glide.with(view.getContext()).load(url).placeholder(placeholder).error(errorResId).into((ImageView) view);
            return;
        }
        // A SimpleTarget built without a size gets the bitmap at its original size, not fitted to
        // the view.
        Glide.with(view.getContext()).load(url).asBitmap().placeholder(placeholder).error(errorResId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(resource);
                        } else {
                            // As a background the bitmap is stretched to the view's bounds.
                            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), resource));
                        }
                        // Runs only after a successful load, once the bitmap is already shown; a
                        // failed load never reaches the callback.
                        if (callback != null) {
                            callback.onBitmapLoaded(resource);
                        }
                    }
                });
    }

    @Override
    public void loadImage(View view, String url) {
        // 0 gives no placeholder and no error image.
        this.into(view, url, 0, 0, null);
    }

    @Override
    public void loadImageWithDefault(ImageView view, int radiusPx, int placeholder, String url) {
        // callers give the corner radius in pixels and one placeholder
        this.roundedPx(view, radiusPx, placeholder, url);
    }

    @Override
    public void loadImageWithResId(View view, String url, int errorResId) {
        // The error image also serves as the placeholder.
        this.into(view, url, errorResId, errorResId, null);
    }

    @Override
    public void loadImageInRect(ImageView imageView, int targetWidth, int targetHeight, int defaultResId, int failDefaultResId, String imageUri) {
        // Decodes at the given pixel size instead of the view's size; this path has no callback
        // and no rounding.
        Glide.with(imageView.getContext()).load(imageUri).override(targetWidth, targetHeight)
                .placeholder(defaultResId).error(failDefaultResId).into(imageView);
    }

    @Override
    public void loadImageWithCallback(View view, String url, int errorResId, BitmapCallback callback) {
        this.into(view, url, errorResId, errorResId, callback);
    }

    @Override
    public void loadImageIntoView(ImageView view, String url, int resId) {
        this.into(view, url, resId, resId, null);
    }

    private void rounded(View view, int radiusDp, int placeholder, String url) {
        if (!(view instanceof ImageView)) {
            // Only an ImageView can be rounded here; other views get the image unrounded as their
            // background.
            this.into(view, url, placeholder, placeholder, null);
            return;
        }
        // dp to pixels, rounded half up: 5dp at density 1.5 is 7.5 + 0.5 = 8px.
        this.roundedPx((ImageView) view, (int) (radiusDp * view.getResources().getDisplayMetrics().density + 0.5f), placeholder, url);
    }

    private void roundedPx(ImageView view, int radiusPx, int placeholder, String url) {
        // CenterCrop runs first so the corners are rounded on the image already cropped to the
        // view's size; the other order would crop the rounded corners away.
        Glide.with(view.getContext()).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(view.getContext()), new RoundedCornersTransform(view.getContext(), radiusPx))
                .into(view);
    }

    @Override
    public void display(View view, String url, int placeholder) {
        this.into(view, url, placeholder, placeholder, null);
    }

    @Override
    public void displayImage(View view, String url, int placeholder) {
        this.into(view, url, placeholder, placeholder, null);
    }

    @Override
    public void displayImage(View view, int radiusDp, int placeholder, String url) {
        this.rounded(view, radiusDp, placeholder, url);
    }

    @Override
    public void load(View view, String url) {
        this.into(view, url, 0, 0, null);
    }

    @Override
    public void load(View view, String url, int placeholder) {
        this.into(view, url, placeholder, placeholder, null);
    }

    @Override
    public void load(View view, int radiusDp, int placeholder, String url) {
        this.rounded(view, radiusDp, placeholder, url);
    }

    @Override
    public void loadRoundedImage(View view, int radiusDp, int placeholder, String url) {
        this.rounded(view, radiusDp, placeholder, url);
    }

    @Override
    public void loadImage(View view, String url, int placeholder) {
        this.into(view, url, placeholder, placeholder, null);
    }

    @Override
    public void loadImage(View view, int radiusDp, int placeholder, String url) {
        this.rounded(view, radiusDp, placeholder, url);
    }
}
