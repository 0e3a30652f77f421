package com.talmero.ui.indicateView.util;

import com.talmero.ui.indicateView.buildins.UIUtil;

/**
 * Another name for UIUtil.
 */
public class DensityUtil extends UIUtil {
}
