/*
 * Draws a volume meter as a column of white rounded bars, one to eight of them, stacked up from
 * the bottom with each bar wider than the one below. setDecibel maps a decibel value to the bar
 * count and redraws only when that count changes. onDraw reads the count and the dp sizes that
 * initDimens sets once.
 */
package com.dream.toffee.widgets.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.DensityUtil;

public class ChatMicVolumeTipView extends View {

    private int level = 0;

    private int bottomInset;
    private int cornerRadius;
    private int barWidth;
    private int barVerticalGap;
    private int barGap;

    private android.graphics.Paint paint;
    private RectF rect = new RectF();

    public ChatMicVolumeTipView(Context context) {
        super(context);
        initDimens();
    }

    public ChatMicVolumeTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public ChatMicVolumeTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }


    private void initDimens() {
        this.barWidth = DensityUtil.dip2px(this.getContext(), 10);
        this.barGap = DensityUtil.dip2px(this.getContext(), 2.5f);

        this.bottomInset = DensityUtil.dip2px(this.getContext(), 3);
        this.barVerticalGap = DensityUtil.dip2px(this.getContext(), 3);


        this.cornerRadius = DensityUtil.dip2px(this.getContext(), 3);

        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(true);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        Logger.verbose(this, "onDraw, mCurLevel -> %d", level);
        super.onDraw(canvas);

        final int left = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        int top = bottom - bottomInset;
        // The right edge is measured from x = 0, not from the left padding, and grows by barGap
        // per bar: 10 dp, then 12.5 dp, then 15 dp and so on.
        int right = barWidth;
        int i = 0;
        while (i < level) {
            rect.set(left, top, right, bottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            // Each bar is bottomInset tall, so the next one starts bottomInset plus barVerticalGap
            // higher.
            top -= barVerticalGap + bottomInset;
            bottom -= barVerticalGap + bottomInset;
            right += barGap;
            i++;
        }
    }


    /**
     * 设置声音强度
     */
    public void setDecibel(int s) {
        Logger.verbose(this, "setDecibel -> %d", s);
        // A value of 50 or less gives 1 and 80 or more gives 8; anything between gives (s - 50) /
        // 3 capped at 8. So 65 gives 5, 79 gives 9 capped to 8, and 52 gives 0, which the next
        // line raises to 1.
        int level = s <= 50 ? 1 : s >= 80 ? 11 - 3 : Math.min((s - 50) / 3, 11 - 3);
        level = Math.max(level, 1);

        if (this.level != level) {
            this.level = level;
            invalidate();
        }
    }
}
