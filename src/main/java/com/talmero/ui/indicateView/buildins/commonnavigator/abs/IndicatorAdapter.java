package com.talmero.ui.indicateView.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator's titles and indicator.
 */
public interface IndicatorAdapter {
    int getCount();

    IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null: no indicator.
     */
    IPagerIndicator getIndicator(Context context);
}
