/*
 * A Glide bitmap transformation that repaints the image through a shader onto a rounded rectangle
 * of the same size, so only the part inside the curve is drawn.
 */
package com.dalsarel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation: the image with its corners rounded by radius pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int mRadius;

    public RoundedCornersTransform(Context context, int radius) {
        super(context);
        this.mRadius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Reuses a same-sized bitmap from Glide's pool when there is one, else allocates.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle spans the whole bitmap, so source pixels map one to one; radius 0 gives
        // square corners.
        new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), this.mRadius, this.mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so each radius is cached separately.
        return this.getClass().getName() + this.mRadius;
    }
}
