/*
 * Draws one rounded rectangle whose ends are interpolated between the bounds of the current title
 * and the next as the pager scrolls. onPositionDataProvide() supplies the shared list of title
 * bounds. onPageScrolled() recomputes the rectangle and the optional colour, then invalidates, and
 * onDraw() only paints the stored rectangle.
 */
package com.talmero.ui.indicateView.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.talmero.ui.indicateView.buildins.UIUtil;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.model.PositionData;
import com.talmero.ui.indicateView.indicator.ColorEvaluator;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line under the titles that slides (and changes colour) with the pager. Its width is
 * the title's (MODE_MATCH_EDGE), the title's content (MODE_WRAP_CONTENT) or lineWidth
 * (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Values for mMode, read by left() and right(); the default 0 is MODE_MATCH_EDGE.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Lifts the line above the view's bottom edge.
     */
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    /**
     * 0 by default, which draws square corners.
     */
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The same list object the navigator refills after layout; only the reference is stored.
     */
    private List<PositionData> mPositionDataList;
    /**
     * When null or empty, the paint colour is left unchanged.
     */
    private List<Integer> mColors;
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        this.mPaint.setStyle(Paint.Style.FILL);
        // Defaults are 3 dp high and 10 dp wide; the width is used only in MODE_EXACTLY.
        this.mLineHeight = UIUtil.dip2px(context, 3);
        this.mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until the first onPageScrolled the rect is all zeros, so nothing visible is drawn.
        canvas.drawRoundRect(this.mLineRect, this.mRoundRadius, this.mRoundRadius, this.mPaint);
    }

    private float left(PositionData d) {
        if (this.mMode == MODE_EXACTLY) {
            return d.mLeft + (d.width() - this.mLineWidth) / 2;
        }
        return this.mMode == MODE_WRAP_CONTENT ? d.mContentLeft : d.mLeft;
    }

    private float right(PositionData d) {
        if (this.mMode == MODE_EXACTLY) {
            return d.mLeft + (d.width() + this.mLineWidth) / 2;
        }
        return this.mMode == MODE_WRAP_CONTENT ? d.mContentRight : d.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // There are no bounds before the navigator's first layout.
        if (this.mPositionDataList == null || this.mPositionDataList.isEmpty()) {
            return;
        }
        int last = this.mPositionDataList.size() - 1;
        // Clamping pins positions outside the list to the end titles. On the last title, current
        // and next are the same, so the line stays put.
        PositionData current = this.mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = this.mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        if (this.mColors != null && !this.mColors.isEmpty()) {
            // Colours cycle by page, and Math.abs keeps the index non-negative: with two colours A
            // and B, position 3 pairs B with A.
            int c1 = this.mColors.get(Math.abs(position) % this.mColors.size());
            int c2 = this.mColors.get(Math.abs(position + 1) % this.mColors.size());
            this.mPaint.setColor(ColorEvaluator.evaluate(positionOffset, c1, c2));
        }
        float l1 = this.left(current);
        float l2 = this.left(next);
        float r1 = this.right(current);
        float r2 = this.right(next);
        // Separate interpolators let the leading edge run ahead of the trailing one, so the line
        // can stretch mid-scroll; with both linear, offset 0.5 puts each edge halfway.
        this.mLineRect.left = l1 + (l2 - l1) * this.mStartInterpolator.getInterpolation(positionOffset);
        this.mLineRect.right = r1 + (r2 - r1) * this.mEndInterpolator.getInterpolation(positionOffset);
        // Example: height 48, line height 6 and y offset 4 give top 38 and bottom 44.
        this.mLineRect.top = this.getHeight() - this.mLineHeight - this.mYOffset;
        this.mLineRect.bottom = this.getHeight() - this.mYOffset;
        this.invalidate();
    }

    /**
     * The line follows only scroll offsets, so selection and state changes need no redraw.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.mPositionDataList = dataList;
    }

    public void setColors(Integer... colors) {
        this.mColors = Arrays.asList(colors);
    }

    public int getMode() {
        return this.mMode;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    /**
     * Getters truncate the stored float, so a 7.9 px line height reads as 7.
     */
    public int getLineHeight() {
        return (int) this.mLineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.mLineHeight = lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.mLineHeight = lineHeight;
    }

    public int getLineWidth() {
        return (int) this.mLineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.mLineWidth = lineWidth;
    }

    public int getRoundRadius() {
        return (int) this.mRoundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.mRoundRadius = roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.mYOffset = yOffset;
    }

    public Interpolator getStartInterpolator() {
        return this.mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        // Null falls back to linear, so onPageScrolled always has an interpolator to call.
        this.mStartInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public Interpolator getEndInterpolator() {
        return this.mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        this.mEndInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }
}
