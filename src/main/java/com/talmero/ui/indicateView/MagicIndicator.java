/*
 * Hosts at most one PagerNavigator view, which fills the frame, and forwards pager scroll,
 * selection and state events to it. Events are dropped while no navigator is set. Swapping
 * navigators detaches the old one before the new one is added and attached.
 */
package com.talmero.ui.indicateView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Pager indicator: holds one navigator view and passes the pager's scroll events to it.
 */
public class MagicIndicator extends FrameLayout {
    private PagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.mNavigator != null) {
            this.mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (this.mNavigator != null) {
            this.mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (this.mNavigator != null) {
            this.mNavigator.onPageScrollStateChanged(state);
        }
    }

    public PagerNavigator getNavigator() {
        return this.mNavigator;
    }

    public void setNavigator(PagerNavigator navigator) {
        // Setting the same navigator again skips the detach and re-attach, which for
        // CommonNavigator would rebuild its views.
        if (this.mNavigator == navigator) {
            return;
        }
        // The old navigator hears the detach before its views are removed.
        if (this.mNavigator != null) {
            this.mNavigator.onDetachFromMagicIndicator();
        }
        this.mNavigator = navigator;
        // Old views are removed even when the new navigator is not a View; such a navigator, or
        // null, is stored but never attached.
        this.removeAllViews();
        if (navigator instanceof View) {
            this.addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }
}
