/*
 * A Glide bitmap transformation that crops the centred square of the image, paints it as a circle
 * and strokes a white ring over its edge. Construction reads Kerry.getContext() and fixes the ring
 * width from Kerry.dp2px(1).
 */
package com.dalsarel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsarel.Kerry;

/**
 * Glide transformation: the centred square of the image as a circle inside a thin white ring.
 */
public class CircleBorderTransform extends BitmapTransformation {
    private final float mBorderWidth;

    public CircleBorderTransform() {
        super(Kerry.getContext());
        this.mBorderWidth = Kerry.dp2px(1);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centre crop: a 300x200 source gives size 200 and offsets (50, 0).
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        float r = size / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is pulled in by half the border so the stroke, centred on it, ends at the
        // bitmap's edge: size 200 with a 2px border gives radius 99, ring from 98 to 100.
        canvas.drawCircle(r, r, r - this.mBorderWidth / 2, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(this.mBorderWidth);
        canvas.drawCircle(r, r, r - this.mBorderWidth / 2, border);
        return result;
    }

    @Override
    public String getId() {
        // Only the class name, so Glide treats all instances as one transform when caching.
        return this.getClass().getName();
    }
}
