/*
 * Background drawable that paints a filled rounded rectangle or circle with a soft drop shadow
 * beneath it. The builder collects fill colour, corner radius and shadow settings. setBounds
 * shrinks the drawn shape inward by the shadow radius and shifts it against the offset, so the
 * blurred shadow fits inside the drawable's bounds. draw then paints a shadow pass and a fill pass
 * over the same shape. apply builds one from its arguments and installs it as a view's background.
 */
package com.dream.toffee.im.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ShadowDrawable extends Drawable  {
    /**
     * Assigned only in setBounds, so setBounds must run before draw.
     */
    private RectF bounds;
    private Paint shadowPaint;
    private Paint fillPaint;

    private int shape;
    private int radius;
    private int[] colors;
    private int shadowRadius;
    private int offsetX;
    private int offsetY;

    private ShadowDrawable(int shape, int[] colors, int radius, int shadowColor,
            int shadowRadius, int offsetX, int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,100,60 with shadowRadius 18 and offsets 0,4 give a shape from
        // (18,14) to (82,38); shifted down by 4, the shadow is centred on the full bounds again.
        bounds = new RectF((float) (left + shadowRadius - offsetX),
                (float) (top + shadowRadius - offsetY),
                (float) (right - shadowRadius - offsetX),
                (float) (bottom - shadowRadius - offsetY));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // One colour gives a solid fill; two or more become a gradient across the shape.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                // Both y coordinates are half the height, so the gradient runs left to right;
                // CLAMP extends the edge colours past the shape.
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2,colors, null, Shader.TileMode.CLAMP));
            }
        }
        // The shadow pass goes first so the fill covers the shape itself and only the blurred edge
        // shows around it.
        if (shape == 1) {
            canvas.drawRoundRect(bounds, (float) radius, (float) radius, shadowPaint);
            canvas.drawRoundRect(bounds, (float) radius, (float) radius, fillPaint);
        } else {
            // The radius is half the shorter side of the shrunk bounds, so a 64 by 24 area gives a
            // circle of radius 12.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    /**
     * Alpha and colour filter are applied only to the shadow paint; the fill keeps its own colour.
     */
    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the blurred shadow edge lets what is behind show
        // through.
        return PixelFormat.TRANSLUCENT;
    }

    public static void apply(View view,int color,int radius,int shadowColor,
            int shadowRadius,int offsetX,int offsetY) {
        ShadowDrawable shadowBg = new ShadowDrawable.Builder()
            .setColor(color)
            .setRadius(radius)
            .setShadowColor(shadowColor)
            .setShadowRadius(shadowRadius)
            .setOffsetX(offsetX)
            .setOffsetY(offsetY)
            .build();

        // Android renders shadow layers on shapes other than text only in software, so the view is
        // switched to a software layer before the drawable is set.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowBg);
    }

    public static class Builder {
        // 1 = rounded rectangle, anything else = circle
        private int shape=1;
        private int[] colors;
        private int radius =12;
        /**
         * Defaults are a corner radius of 12 and a shadow blur of 18, both in pixels, with no
         * offset.
         */
        private int shadowColor=Color.parseColor("#4d000000");
        private int shadowRadius=18;
        private int offsetX=0;
        private int offsetY=0;

        public Builder() {
            offsetX = 0;
            offsetY = 0;
            // The single colour starts transparent, so without setColor the fill pass paints
            // nothing visible.
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        /**
         * Replaces element 0 in place. The built drawable holds this same array, so calling
         * setColor after build also changes that drawable's fill.
         */
        public Builder setColor(int color) {
            this.colors[0] = color;
            return this;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(this.shape, this.colors, this.radius,
                    this.shadowColor, this.shadowRadius, this.offsetX, this.offsetY);
        }
    }
}
