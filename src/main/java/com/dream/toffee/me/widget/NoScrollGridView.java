/*
 * A GridView whose height measurement ignores the parent's height limit, so it reports the height
 * that all its rows need instead of being cut to a bounded area.
 */
package com.dream.toffee.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The added 50 lands in the size bits: 0x1FFFFFFF plus 50 stays within the 30-bit size field,
     * so the mode stays AT_MOST.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure at the largest possible height so that every row is shown
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) + 50);
    }
}
