package com.talmero.ui.indicateView.buildins.commonnavigator.abs;

/**
 * One title of the navigator (a View).
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0..1, how far the page has scrolled away from this title
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0..1, how far the page has scrolled onto this title
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
