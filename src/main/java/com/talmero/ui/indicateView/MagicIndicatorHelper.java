package com.talmero.ui.indicateView;

/**
 * Another name for ViewPagerHelper.
 */
public class MagicIndicatorHelper extends ViewPagerHelper {
}
