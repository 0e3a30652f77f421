/*
 * Adds only a constructor, so the layout, colour switching and transition hooks all come from
 * IndicatorTextView.
 */
package com.talmero.ui.indicateView.buildins.commonnavigator.titles;

import android.content.Context;

import com.talmero.ui.indicateView.text.IndicatorTextView;

/**
 * Another name for IndicatorTextView.
 */
public class SimplePagerTitleView extends IndicatorTextView {
    public SimplePagerTitleView(Context context) {
        super(context);
    }
}
