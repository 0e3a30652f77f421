/*
 * Image span that vertically centres a bitmap on the middle of the surrounding text. getSize
 * expands the line's font metrics around that middle so the whole image fits. draw then offsets
 * the image so its centre lands on the same point.
 */
package com.dream.toffee.widgets.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fm is null when only the width is wanted; otherwise the line metrics are expanded.
        // Example: ascent -30, descent 10 and an image 60 tall give centerY -10, ascent -40 and
        // bottom 20.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            //文字的总高度
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            //图像的总高度
            int drHeight = rect.bottom - rect.top;
            //基线到顶部的一半的位置，大概在中间位置
            int centerY = fmPaint.ascent + (fontHeight / 2);
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;

        }
        // The width is taken from the drawable's right bound.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The image top is the text middle, y + (ascent + descent) / 2, minus half the image
        // height. Example: y 100, ascent -30, descent 10 and bounds bottom 60 give 90 - 30 = 60.
        int transe = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - (d.getBounds().bottom) / 2;
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transe);
        d.draw(canvas);
        canvas.restore();


    }
}
