/*
 * Custom view that fills a triangle across its full bounds in the set color, with the apex at top
 * center for Gravity.TOP and at bottom center for Gravity.BOTTOM. Any other gravity, including the
 * unset default of 0, draws an empty path.
 */
package com.dalsarel.widgets.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class TriangleView extends View {
    private int color, gravity;
    private Paint paint;
    private Path path;

    public TriangleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * 设置颜色
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * 设置倒立方向
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        paint.setColor(color);
        // The path object is reused between draws, so it is cleared first.
        path.reset();
        if (gravity == Gravity.TOP) { //正向
            // Example: w=21, h=10 gives apex (10,0) and base corners (0,10) and (21,10); w/2 is
            // integer division.
            path.moveTo(w / 2, 0);
            path.lineTo(0, h);
            path.lineTo(w, h);
            path.close();
        } else if (gravity == Gravity.BOTTOM) { //倒立
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2, h);
            path.close();
        }
        canvas.drawPath(path, paint);
    }
}
