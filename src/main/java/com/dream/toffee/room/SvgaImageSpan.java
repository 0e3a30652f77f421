/*
 * Shows an SVGA animation inline in text. It is sized at half the animation's video size in dp,
 * and its metrics and drawing center it on the text line.
 */
package com.dream.toffee.room;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import com.opensource.svgaplayer.SVGADrawable;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.DensityUtil;

public class SvgaImageSpan extends ImageSpan {

    public SvgaImageSpan(@NonNull SVGADrawable drawable) {
        super(drawable);
        // Half the video size is converted from dp to pixels. For example, a 200×100 video becomes
        // 100 dp by 50 dp.
        int width = DensityUtil.dipToPx(BaseApp.gContext, (float) (drawable.getVideoItem().getVideoSize().getWidth() / 2.0));
        int height = DensityUtil.dipToPx(BaseApp.gContext, (float) (drawable.getVideoItem().getVideoSize().getHeight() / 2.0));
        drawable.setSize(height, width);
        // Bounds start at zero, so getSize can use rect.right as the width and the bounds bottom
        // as the height.
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    public int getSize(@NonNull Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The line is shaped around the drawable's middle. With a 60 px drawable and 40 px
            // font height, top is 30 − 10 = 20 and bottom is 30 + 10 = 40, so ascent and top
            // become −40 and descent and bottom become 20.
            int top = (drHeight / 2) - (fontHeight / 4);
            int bottom = (drHeight / 2) + (fontHeight / 4);
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the middle between the ascent and descent lines and subtracts half the drawable
        // height. For example, y=100, ascent −30, descent 10 and a 60 px drawable give (90+110)/2
        // − 30 = 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        // Save and restore keep the translation from affecting anything drawn later on this
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
