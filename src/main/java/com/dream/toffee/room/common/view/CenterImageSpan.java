/*
 * Makes an inline bitmap span whose line metrics come from the image height and a quarter of the
 * font height. draw centers the image on the midpoint between the paint's ascent and descent.
 */
package com.dream.toffee.room.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 处理表情对齐问题
 */
public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Context context, Bitmap b) {
        super(context, b);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // fontHeight here uses top and bottom, not ascent and descent. Example: image height
            // 60 and font height 48 give top 18 and bottom 42.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            // The reserved space is stretched above the baseline by bottom and below it by top.
            // With the numbers above, ascent and top become -42 and descent and bottom become 18.
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // The canvas is shifted so the image's middle matches the text's middle. save and restore
        // keep that shift from reaching later drawing.
        int dyy = (y + y + fmPaint.descent + fmPaint.ascent) / 2 - rect.bottom / 2;

        canvas.save();
        canvas.translate(x, dyy);
        d.draw(canvas);
        canvas.restore();
    }
}
