/*
 * Draws a full light-grey ring and over it a white arc; setProgress clamps to 0-100 and redraws.
 */
package com.dream.toffee.widgets.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0-100).
 */
public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100x100 view gives a 10 px stroke and a box from 10 to 90; the stroke is
        // centred on the arc, so the ring's outer edge is 5 px inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        box.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(box, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Sweep is progress times 3.6 degrees, so 25 gives 90 degrees, clockwise from -90 (the
        // top).
        canvas.drawArc(box, -90, progress * 3.6f, false, paint);
    }
}
