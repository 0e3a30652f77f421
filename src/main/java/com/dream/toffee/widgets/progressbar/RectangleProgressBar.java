/*
 * Draws a horizontal pill-shaped progress bar with a centred "progress/max" label. Colours and max
 * come from XML attributes, and max defaults to 100. setProgress stores the value, rebuilds the
 * label and requests a redraw, and onDraw turns progress into a fill width on every frame.
 */
package com.dream.toffee.widgets.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dream.toffee.R;
import com.dalsarel.AppUtils;

public class RectangleProgressBar extends View {
    private int bgColor;
    private int progressColor;
    private int textColor;

    private Paint paint;
    private Paint textPaint;

    private String text;

    private int progress;
    private int max;

    private RectF rectF;

    public RectangleProgressBar(Context context) {
        this(context, null);
    }

    public RectangleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AppUtils.sp2px(11.0F));

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RectangleProgressBar);
        bgColor = typedArray.getColor(R.styleable.RectangleProgressBar_rectangleColor, Color.WHITE);
        progressColor = typedArray.getColor(R.styleable.RectangleProgressBar_rectangleProgressColor, 0xFFFFFF00);
        textColor = typedArray.getColor(R.styleable.RectangleProgressBar_rectangleTextColor, Color.BLACK);
        max = typedArray.getInteger(R.styleable.RectangleProgressBar_rectangleMax, 100);

        typedArray.recycle();

        textPaint.setColor(textColor);
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        rectF.set(0, 0, getWidth(), getHeight());
        // A corner radius of half the height rounds both ends into semicircles.
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, paint);
        if (max > 0) {
            paint.setColor(progressColor);

            // Progress is cut down to a whole percent before scaling, using integer arithmetic.
            // Example: progress 1, max 3 and width 150 give 33 percent, then 33 * 150 / 100 = 49
            // pixels.
            float progressWidth = ((int) ((float) progress / (float) max * 100)) * getWidth() / 100;
            // Short fills are drawn as filled segments of the left end cap, a square as wide as
            // the height, so they stay inside the rounded end. Example: height 40 and fill 10 give
            // angle 10 * 180 / 20 = 90 and start 135, so the segment spans 135 to 225 degrees,
            // centred on the leftmost point.
            if (progressWidth <= getHeight() / 2) {
                rectF.set(0, 0, getHeight(), getHeight());
                float angle = progressWidth * 180 / ((getHeight() / 2));
                canvas.drawArc(rectF, 90 + (180 - angle) / 2, angle, false, paint);
            }else if (progressWidth <= getHeight()) {
                rectF.set(0, 0, getHeight(), getHeight());
                float angle = progressWidth * 360 / ( getHeight());
                canvas.drawArc(rectF, (360 - angle) / 2, angle, false, paint);
            } else {
                // Wider fills become a pill running from the left edge to the fill width.
                rectF.set(0, 0, progressWidth, getHeight());
                canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, paint);
            }

        }

        // text starts null, so no text is drawn until setProgress or setFinished runs.
        if (text == null) {
            return;
        }
        float textWidth = textPaint.measureText(text);
        // The baseline is chosen so the middle of the font's top-to-bottom box sits at half the
        // view height: baseline + (top + bottom) / 2 = height / 2.
        canvas.drawText(text,
                (getWidth() - textWidth) / 2,
                getHeight() / 2 + (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom,
                textPaint);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero and negative maxima are rejected; the stored progress and label are neither
        // re-clamped nor redrawn here.
        if (max <= 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // Values above max are clamped, so 150 with max 100 shows 100/100.
        if (progress > max) {
            progress = max;
        }

        if (progress <= max) {
            this.progress = progress;
            text = progress + "/" + max;
            // postInvalidate allows this to be called from any thread.
            postInvalidate();
        }
    }

    public void setFinished() {
        // Setting max and progress to 1 makes the fill span the whole width, and the label
        // replaces the count. No redraw is requested here, so the change appears on the next draw.
        this.max = 1;
        this.progress = 1;
        this.text = "已满级";
    }

    public void setRectangleTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
    }

    /**
     * The colour setters only store the value, which is used on the next draw.
     */
    public void setRectangleColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setRectangleProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
