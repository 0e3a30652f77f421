/*
 * Two ImageSpan methods share one rule: the drawable's middle sits on the midpoint between the
 * paint's ascent and descent. getSize sets the line metrics so the line is tall enough for the
 * image around that midpoint. draw moves the canvas so the image lands there.
 */
package com.dream.toffee.room.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

/**
 * 居中显示
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(@NonNull Context context, @NonNull Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // When fm is given, its four metrics are set so the image's height is split evenly around
        // the text's middle. Example: ascent -40, descent 10 and image height 60 give centerY -15,
        // ascent and top -45, bottom and descent 15.
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width reported is the bounds' right edge, which equals the image width when the left
        // bound is 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // y is the baseline, so this is the text's middle minus half the image's bottom bound.
        // Example: y 100, ascent -40, descent 10 and bottom 60 give (200-30)/2-30 = 55, so the
        // image spans 55 to 115 around 85.
        int transY = (y + y + fmPaint.descent + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
