/*
 * Makes an AppCompatImageView whose drawing catches any Exception thrown while the image draws. A
 * failing drawable then leaves that frame undrawn rather than ending the app.
 */
package com.dream.toffee.room.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 处理Drawable的显示异常
 */
public class DrawableImageView extends AppCompatImageView {

    public DrawableImageView(Context context) {
        this(context, null);
    }

    public DrawableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Only Exception is caught, so Error subclasses still propagate. Nothing is logged or
        // retried.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // 忽略绘制异常
        }
    }
}
