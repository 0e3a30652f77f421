/*
 * Sets the text color on each slide step from ColorEvaluator.evaluate, given the slide fraction
 * and the inherited startColor and endColor; scroll start and end need no work here.
 */
package com.talmero.ui.indicateView.text;

import android.content.Context;

import com.talmero.ui.indicateView.indicator.ColorEvaluator;

/**
 * <pre>
 *     desc   : 滑动对应的text过渡
 * </pre>
 */
public class TransitionTextView extends IndicatorTextView {

    public TransitionTextView(Context context) {
        super(context);
    }

    @Override
    public void onTransition(int from, int to, float fraction, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(fraction, startColor, endColor));
    }

    @Override
    public void onTransitionReverse(int from, int to, float fraction, boolean leftToRight) {
        // The colors are passed in swapped order, so a reverse slide evaluates from endColor
        // toward startColor.
        setTextColor(ColorEvaluator.evaluate(fraction, endColor, startColor));
    }

    @Override
    public void onScrollStarted(int from, int to) {

    }

    @Override
    public void onScrollEnded(int from, int to) {

    }
}
