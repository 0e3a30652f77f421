/*
 * An image view that is drawn square, with its height set to its measured width, and clipped to a
 * rectangle whose top two corners are rounded by 8 dp while the bottom corners stay square.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dalsarel.DensityUtil;

public class OvalImageView extends AppCompatImageView {
    /**
     * Eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left. An array passed to setRids must also hold at least eight values
     * for addRoundRect.
     */
    private float[] radii = new float[]{DensityUtil.dp2px(8.0F),
            DensityUtil.dp2px(8.0F),
            DensityUtil.dp2px(8.0F),
            DensityUtil.dp2px(8.0F),
            0, 0, 0, 0};

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float[] getRids() {
        return radii;
    }

    public void setRids(float[] radii) {
        this.radii = radii;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height copies the width spec's size whatever the height spec says; for example, 300
        // px wide gives 300 px tall.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // Android坐标系，向右向下是正方向
        // 顺时针方向特定圆角顺序：左上->右上->右下->左下
        RectF f = new RectF(0, 0, w, h);
        path.addRoundRect(f, radii, Path.Direction.CW);
        // Clipping before super.onDraw makes the image draw only inside the rounded path.
        canvas.clipPath(path);    //裁剪画布

        super.onDraw(canvas);
    }
}
