/*
 * Clips the image to a rounded rectangle the size of the view, using the radius from setRadius,
 * before the ImageView draws. With the default radius of 0, the image draws unclipped.
 */
package com.dream.toffee.shop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按 setRadius 设定的半径裁剪四角
 */
public class XCRoundRectImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            // The path is rebuilt on each draw from the current width and height, so a resize is
            // picked up without extra bookkeeping.
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // Clipping must come before super.onDraw. A clip set after the image is drawn would
            // not round it.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
