package com.talmero.ui.indicateView.buildins.commonnavigator.abs;

/**
 * Adapter base for a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter implements IndicatorAdapter {
}
