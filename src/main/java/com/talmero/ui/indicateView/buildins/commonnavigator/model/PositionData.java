package com.talmero.ui.indicateView.buildins.commonnavigator.model;

/**
 * Bounds of one title in the navigator, and of its text content.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return this.mRight - this.mLeft;
    }

    public int horizontalCenter() {
        return this.mLeft + this.width() / 2;
    }
}
