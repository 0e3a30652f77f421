/*
 * Sets the text colour in the two transition hooks that IndicatorTextView's onEnter and onLeave
 * call, blending startColor and endColor with ColorEvaluator at the scroll fraction.
 */
package com.talmero.ui.indicateView.buildins.commonnavigator.titles;

import android.content.Context;

import com.talmero.ui.indicateView.indicator.ColorEvaluator;

/**
 * Title whose colour moves between normal and selected as the pager scrolls.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onTransition(int from, int to, float fraction, boolean leftToRight) {
        this.setTextColor(ColorEvaluator.evaluate(fraction, this.startColor, this.endColor));
    }

    @Override
    public void onTransitionReverse(int from, int to, float fraction, boolean leftToRight) {
        // The colour arguments are swapped, so fraction 0 gives the selected colour and 1 the
        // normal one: a title fades out as it is left.
        this.setTextColor(ColorEvaluator.evaluate(fraction, this.endColor, this.startColor));
    }
}
