/*
 * Measures and draws one text string itself. It paints the string once in the base colour, then
 * again in the clip colour, clipped to a fraction of the width. onEnter() and onLeave() set that
 * fraction and the side it is anchored to, then invalidate so onDraw() repaints.
 */
package com.talmero.ui.indicateView.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.talmero.ui.indicateView.buildins.UIUtil;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Title drawn in textColor, with the part covered by the selection drawn in clipColor: the clip
 * grows from one side as the title is entered and shrinks as it is left.
 */
public class ClipTextView extends View implements IPagerTitleView {
    private String mText = "";
    /**
     * Both colours start at 0, which Android treats as fully transparent, so they must be set for
     * the text to show.
     */
    private int mTextColor;
    private int mClipColor;
    private boolean mLeftToRight;
    /**
     * 0 means no overlay; 1 covers the whole width.
     */
    private float mClipPercent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public ClipTextView(Context context) {
        super(context);
        this.mPaint.setTextSize(UIUtil.dip2px(context, 16));
        // 10 dp of horizontal padding on each side, none vertical.
        int padding = UIUtil.dip2px(context, 10);
        this.setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.mText = text == null ? "" : text;
        // Layout is requested because the measured width depends on the text; the colour setters
        // only redraw.
        this.requestLayout();
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
        this.invalidate();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float size) {
        this.mPaint.setTextSize(size);
        this.requestLayout();
    }

    public void setClipColor(int color) {
        this.mClipColor = color;
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.mPaint.getTextBounds(this.mText, 0, this.mText.length(), this.mTextBounds);
        // Width is the text advance plus padding. Height uses the tight glyph bounds, so it is the
        // inked height, not the font's full line height.
        int w = (int) this.mPaint.measureText(this.mText) + this.getPaddingLeft() + this.getPaddingRight();
        int h = this.mTextBounds.height() + this.getPaddingTop() + this.getPaddingBottom();
        this.setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (this.getWidth() - this.mPaint.measureText(this.mText)) / 2;
        Paint.FontMetrics fm = this.mPaint.getFontMetrics();
        // Centres the font box vertically: with height 100, top -40 and bottom 10 the baseline is
        // 65, so the box spans 25 to 75.
        float y = (this.getHeight() - fm.bottom - fm.top) / 2;
        this.mPaint.setColor(this.mTextColor);
        canvas.drawText(this.mText, x, y, this.mPaint);
        if (this.mClipPercent > 0) {
            canvas.save();
            // Example: width 120 at 0.25 gives a 30 px clip, on the left when mLeftToRight is set
            // and on the right otherwise.
            float clipWidth = this.getWidth() * this.mClipPercent;
            if (this.mLeftToRight) {
                canvas.clipRect(0, 0, clipWidth, this.getHeight());
            } else {
                canvas.clipRect(this.getWidth() - clipWidth, 0, this.getWidth(), this.getHeight());
            }
            this.mPaint.setColor(this.mClipColor);
            canvas.drawText(this.mText, x, y, this.mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The navigator passes true to both callbacks, so a leaving title keeps its clip on the
        // right. Leave 0.3 keeps the right 70 percent covered while the entering title covers its
        // left 30 percent, and the highlight moves rightward across both.
        this.mLeftToRight = !leftToRight;
        this.mClipPercent = 1f - leavePercent;
        this.invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.mLeftToRight = leftToRight;
        this.mClipPercent = enterPercent;
        this.invalidate();
    }
}
