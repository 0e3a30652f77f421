/*
 * Fakes pager scrolling for the attached MagicIndicators when pages change without a ViewPager.
 * Each handlePageSelected() reports the new page and SETTLING, then runs a 150 ms animator from
 * the old index to the new one, turning frames into onPageScrolled calls, and reports IDLE at the
 * end. The last index and the running animator are shared between calls.
 */
package com.talmero.ui.indicateView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives indicators without a ViewPager (e.g. over fragment switches): handlePageSelected()
 * animates every attached indicator from the current page to the new one.
 */
public class IndicatorHelper extends ViewPagerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();
    /**
     * Starts at 0, so a first call with index 0 does nothing.
     */
    private int mLastSelectedIndex;
    private ValueAnimator mScrollAnimator;

    public void attachMagicIndicator(MagicIndicator indicator) {
        this.mIndicators.add(indicator);
    }

    public void handlePageSelected(int selectedIndex) {
        if (this.mLastSelectedIndex == selectedIndex) {
            return;
        }
        // Cancelling ends the old animator, and its end listener sends IDLE before the new
        // SETTLING. The new run starts from the old target index, not from where the old run
        // stopped.
        if (this.mScrollAnimator != null) {
            this.mScrollAnimator.cancel();
        }
        final int from = this.mLastSelectedIndex;
        final int to = selectedIndex;
        this.mLastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : this.mIndicators) {
            indicator.onPageSelected(to);
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        }
        this.mScrollAnimator = ValueAnimator.ofFloat(from, to);
        this.mScrollAnimator.setDuration(150);
        this.mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Splits the float into page and fraction: 1.4 on the way from 0 to 2 gives page
                // 1, offset 0.4. The cast truncates toward zero, so -0.3 becomes 0, and the branch
                // below turns that into page -1, offset 0.7.
                int position = (int) value;
                float offset = value - position;
                if (value < 0) {
                    position -= 1;
                    offset += 1;
                }
                for (MagicIndicator indicator : mIndicators) {
                    indicator.onPageScrolled(position, offset, 0);
                }
            }
        });
        this.mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (MagicIndicator indicator : mIndicators) {
                    indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        this.mScrollAnimator.start();
    }
}
