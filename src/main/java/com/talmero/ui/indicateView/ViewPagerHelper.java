/*
 * Connects a ViewPager to a MagicIndicator by registering a listener that forwards every
 * page-change callback unchanged.
 */
package com.talmero.ui.indicateView;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {
    /**
     * Makes the indicator follow the pager's scrolling.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds another listener and none is removed here, so binding the same pair twice
        // delivers every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
