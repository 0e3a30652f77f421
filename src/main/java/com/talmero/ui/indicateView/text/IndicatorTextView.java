/*
 * Supplies a centred, single-line title that the navigator drives through IPagerTitleView.
 * onSelected and onDeselected snap the text to endColor or startColor and then tell the optional
 * listener. onEnter and onLeave turn scroll progress into from and to indices for the transition
 * hooks. The colours live in startColor and endColor, which the getters and setters expose as
 * normal and selected, and which subclasses read directly.
 */
package com.talmero.ui.indicateView.text;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.talmero.ui.indicateView.buildins.UIUtil;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Text title of a navigator: selectedColor when selected, normalColor otherwise. While the pager
 * scrolls, onTransition (entering: normal towards selected) and onTransitionReverse (leaving) get
 * the fraction; subclasses colour by it. A listener hears selection changes.
 */
public class IndicatorTextView extends TextView implements IPagerTitleView {
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    /** The normal colour, start of an entering transition. */
    protected int startColor;
    /** The selected colour, end of an entering transition. */
    protected int endColor;
    private OnPagerTitleChangeListener mListener;

    public IndicatorTextView(Context context) {
        // No AttributeSet is passed, so the view's look comes only from the settings below.
        super(context, null);
        this.setGravity(Gravity.CENTER);
        // Horizontal padding of 10 dp, converted to pixels for the device; the vertical padding
        // stays zero.
        int padding = UIUtil.dip2px(context, 10);
        this.setPadding(padding, 0, padding, 0);
        this.setSingleLine();
    }

    public int getNormalColor() {
        return this.startColor;
    }

    public void setNormalColor(int normalColor) {
        this.startColor = normalColor;
    }

    public int getSelectedColor() {
        return this.endColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.endColor = selectedColor;
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The colour is set before the listener runs, so a listener sees the final colour and can
        // override it.
        this.setTextColor(this.endColor);
        if (this.mListener != null) {
            this.mListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        this.setTextColor(this.startColor);
        if (this.mListener != null) {
            this.mListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // For the page being left, the target is its neighbour in the scroll direction; for
        // example, index 2 left-to-right gives from 2 to 3.
        this.onTransitionReverse(index, leftToRight ? index + 1 : index - 1, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // For the page being entered, the source is the neighbour behind it; for example, index 2
        // left-to-right gives from 1 to 2.
        this.onTransition(leftToRight ? index - 1 : index + 1, index, enterPercent, leftToRight);
    }

    /**
     * Empty here, so a plain instance keeps its colour while scrolling and changes only on
     * selection.
     */
    public void onTransition(int from, int to, float fraction, boolean leftToRight) {
    }

    public void onTransitionReverse(int from, int to, float fraction, boolean leftToRight) {
    }

    public void onScrollStarted(int from, int to) {
    }

    public void onScrollEnded(int from, int to) {
    }
}
