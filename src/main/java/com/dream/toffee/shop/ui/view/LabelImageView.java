/*
 * Draws an optional single line of white text centred over the image. setTextContent stores the
 * text and invalidates, and onDraw paints the text after super, so it sits on top of the image.
 */
package com.dream.toffee.shop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 标签图片：在标签底图上居中绘制一行文字
 */
public class LabelImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Multiplying scaledDensity by 10 gives 10sp in pixels, which follows the user's font
        // scale.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    public void setTextContent(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Baseline = centre − (ascent + descent)/2. Ascent is negative, so ascent −30 and
            // descent 8 on a 100px height give 50 + 11 = 61.
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
