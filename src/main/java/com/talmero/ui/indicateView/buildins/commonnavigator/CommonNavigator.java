/*
 * Builds, from an IndicatorAdapter, a layer of title views drawn over a layer holding the
 * adapter's indicator, and relays pager events to both. init() rebuilds the view tree whenever an
 * adapter is set or the navigator is attached. onLayout() then records each title's bounds into a
 * PositionData list, which the indicator shares by reference. onPageSelected() marks titles, and
 * onPageScrolled() feeds the indicator, sets each title's enter or leave fraction and scrolls the
 * row. onPageScrollStateChanged() records whether the pager is idle, which tells layout passes
 * when to resync.
 */
package com.talmero.ui.indicateView.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talmero.ui.indicateView.PagerNavigator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView;
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IndicatorAdapter;
import com.talmero.ui.indicateView.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator of a row of titles with an indicator under them. In adjust mode the titles share the
 * width; otherwise the row scrolls so that the selected title sits at scrollPivotX of the width.
 */
public class CommonNavigator extends FrameLayout implements PagerNavigator {
    /**
     * Null in adjust mode, where nothing scrolls; the scroll step in onPageScrolled checks for
     * this.
     */
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private IndicatorAdapter mAdapter;
    /**
     * Read only by init(), so a change shows at the next setAdapter() or attach.
     */
    private boolean mAdjustMode;
    private int mTitleSpace;
    /**
     * Fraction of the navigator width at which the selected title's centre is held; 0.5 centres
     * it.
     */
    private float mScrollPivotX = 0.5f;
    /**
     * Set by onPageSelected even before an adapter exists, so a later init() marks the right
     * title.
     */
    private int mCurrentIndex;
    /**
     * Layout passes resync selection and scroll only while this is IDLE.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Refilled on each layout and handed to the indicator as this same list object, so refilling
     * it updates the indicator too.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public IndicatorAdapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Rebuilds at once, so adjust mode and title space should be set before the adapter.
     */
    public void setAdapter(IndicatorAdapter adapter) {
        this.mAdapter = adapter;
        this.init();
    }

    public boolean isAdjustMode() {
        return this.mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.mAdjustMode = adjustMode;
    }

    public int getTitleSpace() {
        return this.mTitleSpace;
    }

    /**
     * Gap in pixels between neighbouring titles.
     */
    public void setTitleSpace(int titleSpace) {
        this.mTitleSpace = titleSpace;
    }

    public float getScrollPivotX() {
        return this.mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.mScrollPivotX = scrollPivotX;
    }

    public LinearLayout getTitleContainer() {
        return this.mTitleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        this.init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void init() {
        // Everything is rebuilt from scratch, so titles and indicator from an earlier adapter are
        // dropped.
        this.removeAllViews();
        FrameLayout content = new FrameLayout(this.getContext());
        if (this.mAdjustMode) {
            this.mScrollView = null;
            this.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            this.mScrollView = new HorizontalScrollView(this.getContext());
            this.mScrollView.setHorizontalScrollBarEnabled(false);
            // Stretches the content to at least the visible width when the titles are narrower
            // than it.
            this.mScrollView.setFillViewport(true);
            this.mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            this.addView(this.mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        this.mIndicatorContainer = new LinearLayout(this.getContext());
        // The indicator layer is added before the titles, so the FrameLayout draws the titles over
        // it. Both fill the same content frame, so title bounds are valid coordinates for the
        // indicator.
        content.addView(this.mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.mTitleContainer = new LinearLayout(this.getContext());
        this.mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(this.mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (this.mAdapter == null) {
            return;
        }
        int count = this.mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = this.mAdapter.getTitleView(this.getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (this.mAdjustMode) {
                    // Width 0 with weight 1 splits the row evenly: with no title space, 3 titles
                    // in 300 px get 100 px each.
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                } else {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Only gaps between titles get the space: 4 titles with space 12 have 3 gaps, 36
                // px in all.
                if (i > 0) {
                    lp.leftMargin = this.mTitleSpace;
                }
                this.mTitleContainer.addView((View) title, lp);
            }
        }
        this.mIndicator = this.mAdapter.getIndicator(this.getContext());
        if (this.mIndicator instanceof View) {
            this.mIndicatorContainer.addView((View) this.mIndicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Applies the remembered index, so a rebuilt navigator keeps showing the current page.
        for (int i = 0; i < count; i++) {
            this.selectTitle(i, i == this.mCurrentIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing can be measured before init() has built the title container.
        if (this.mAdapter == null || this.mTitleContainer == null) {
            return;
        }
        this.mPositionDataList.clear();
        for (int i = 0; i < this.mTitleContainer.getChildCount(); i++) {
            View v = this.mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            // Bounds are relative to the title container, which sits at the content frame's
            // origin.
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Content edges leave out the title's padding; LinePagerIndicator uses them in
            // MODE_WRAP_CONTENT.
            data.mContentLeft = v.getLeft() + v.getPaddingLeft();
            data.mContentRight = v.getRight() - v.getPaddingRight();
            this.mPositionDataList.add(data);
        }
        if (this.mIndicator != null) {
            this.mIndicator.onPositionDataProvide(this.mPositionDataList);
        }
        // When the pager is at rest, re-selecting and re-scrolling at offset 0 moves the indicator
        // and scroll position onto the new bounds; during a scroll, the live events do this
        // instead.
        if (this.mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.onPageSelected(this.mCurrentIndex);
            this.onPageScrolled(this.mCurrentIndex, 0, 0);
        }
    }

    /**
     * Returns null for an index out of range or for a child that is not an IPagerTitleView, so
     * callers can skip it.
     */
    private IPagerTitleView title(int index) {
        if (this.mTitleContainer == null || index < 0 || index >= this.mTitleContainer.getChildCount()) {
            return null;
        }
        View v = this.mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    private void selectTitle(int index, boolean selected) {
        IPagerTitleView t = this.title(index);
        if (t != null) {
            int total = this.mTitleContainer.getChildCount();
            if (selected) {
                t.onSelected(index, total);
            } else {
                t.onDeselected(index, total);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Once an adapter is set, init() has run, so mTitleContainer below is not null.
        if (this.mAdapter == null) {
            return;
        }
        if (this.mIndicator != null) {
            this.mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int total = this.mTitleContainer.getChildCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView t = this.title(i);
            if (t == null) {
                continue;
            }
            // Example: position 1 with offset 0.3 gives title 1 onLeave 0.3 and title 2 onEnter
            // 0.3, and every other title gets onLeave 1.
            if (i == position) {
                t.onLeave(i, total, positionOffset, true);
            } else if (i == position + 1) {
                t.onEnter(i, total, positionOffset, true);
            } else {
                t.onLeave(i, total, 1f, true);
            }
        }
        // Skipped in adjust mode and until the first layout fills the bounds list.
        if (this.mScrollView != null && position >= 0 && position < this.mPositionDataList.size()) {
            // On the last title, next equals position, so the scroll stays on that title.
            int next = Math.min(position + 1, this.mPositionDataList.size() - 1);
            float current = this.mPositionDataList.get(position).horizontalCenter();
            float target = this.mPositionDataList.get(next).horizontalCenter();
            // Example: centres 100 and 300 at offset 0.25 give 150. With width 400 and pivot 0.5
            // the target is 150 - 200 = -50, which HorizontalScrollView clamps to 0.
            float center = current + (target - current) * positionOffset;
            this.mScrollView.scrollTo((int) (center - this.getWidth() * this.mScrollPivotX), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.mCurrentIndex = position;
        if (this.mAdapter == null || this.mTitleContainer == null) {
            return;
        }
        if (this.mIndicator != null) {
            this.mIndicator.onPageSelected(position);
        }
        for (int i = 0; i < this.mTitleContainer.getChildCount(); i++) {
            this.selectTitle(i, i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.mScrollState = state;
        if (this.mIndicator != null) {
            this.mIndicator.onPageScrollStateChanged(state);
        }
    }
}
