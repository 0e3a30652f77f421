/*
 * Receives the navigator's pager events together with the bounds of every title, and draws its
 * mark from them.
 */
package com.talmero.ui.indicateView.buildins.commonnavigator.abs;

import com.talmero.ui.indicateView.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The line (or other mark) under the titles.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * CommonNavigator passes its own list after each layout and refills that same list later, so
     * an implementation that keeps the reference sees fresh bounds.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
