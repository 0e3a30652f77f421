/*
 * Keeps one screen density for the whole process and uses it to turn dp margins into pixels for
 * tab views. init must run before setIndicator. Until it does, the density stays 1, so dp values
 * are used as raw pixels. setIndicator reaches into the TabLayout's first child, the tab strip,
 * and replaces the layout params of every tab in it.
 */
package com.dalsarel.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * View tweaks: init() records the screen density that setIndicator() converts dp with.
 */
public class ViewHelper {
    private static final ViewHelper INSTANCE = new ViewHelper();
    private static float sDensity = 1f;

    public static ViewHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Narrows the TabLayout indicator by giving each tab leftDip / rightDip margins.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // The cast truncates toward zero: 10 dp at density 2.75 gives 27 px, not 27.5.
        int left = (int) (leftDip * sDensity);
        int right = (int) (rightDip * sDensity);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width equally among the tabs. The margins
            // set below are then taken out of each tab's share.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = left;
            lp.rightMargin = right;
            tab.setLayoutParams(lp);
            tab.invalidate();
        }
    }
}
