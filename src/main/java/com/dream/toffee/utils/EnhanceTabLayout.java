/*
 * Wraps a TabLayout it creates itself, full width and content height, so callers add tabs by title
 * and link a ViewPager. Linking only adds a tab-selected listener, which sets the pager's current
 * item to the tapped tab's position, so tab order must match page order.
 */
package com.dream.toffee.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A tab strip that holds its TabLayout; selecting a tab turns the pager it was set up with.
 */
public class EnhanceTabLayout extends FrameLayout {
    private final TabLayout tabLayout;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void addTab(String title, boolean selected) {
        tabLayout.addTab(tabLayout.newTab().setText(title), selected);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
