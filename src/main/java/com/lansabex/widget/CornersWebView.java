/*
 * Clips a web view's drawing to a rounded rectangle with its own radius per corner. onMeasure
 * caches the size, setRadius stores radii and requests a redraw, and onDraw builds the clip from
 * both.
 */
package com.lansabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CornersWebView extends HWebView {
    private Paint paint1;
    private Paint paint2;

    private int vHeight;
    private int vWidth;
    private int x;
    private int y;

    /**
     * Holds x and y radius pairs for top-left, top-right, bottom-right and bottom-left, the
     * clockwise order Path.addRoundRect reads; all zeros means square corners.
     */
    private float[] radiusArray = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    public CornersWebView (Context context) {
        super(context);
        init();
    }

    public CornersWebView (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CornersWebView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paint1 = new Paint();
        paint1.setColor(Color.WHITE);
        paint1.setAntiAlias(true);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint2 = new Paint();
        paint2.setXfermode(null);
    }

    /**
     * Each corner uses one radius for both axes, so setRadius(20, 20, 0, 0) rounds only the top
     * corners.
     */
    public void setRadius(float tl, float tr, float br, float bl){
        radiusArray[0] = tl;
        radiusArray[1] = tl;
        radiusArray[2] = tr;
        radiusArray[3] = tr;
        radiusArray[4] = br;
        radiusArray[5] = br;
        radiusArray[6] = bl;
        radiusArray[7] = bl;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.vWidth = getMeasuredWidth();
        this.vHeight = getMeasuredHeight();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is in scrolled content coordinates, so the clip shifts by the scroll offset
        // to stay over the visible area; clipping precedes super.onDraw so the page is cut.
        x = getScrollX();
        y = getScrollY();
        Path path = new Path();
        path.addRoundRect(new RectF(x, y, x + vWidth, y + vHeight),
                radiusArray, Path.Direction.CW);

        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
