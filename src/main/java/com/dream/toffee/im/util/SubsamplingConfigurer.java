/*
 * Applies one fixed zoom setup to a SubsamplingScaleImageView: scale limited to between 1 and 5,
 * double tap zooming to 0.9 over 250 ms, and a minimum of 80 dpi.
 */
package com.dream.toffee.im.util;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class SubsamplingConfigurer {
    public SubsamplingConfigurer() {
    }

    public static void configure(SubsamplingScaleImageView imageView) {
        imageView.setMinimumScaleType(1);
        imageView.setOrientation(-1);
        imageView.setMinScale(1.0F);
        imageView.setMaxScale(5.0F);
        imageView.setDoubleTapZoomScale(0.9F);
        imageView.setMinimumDpi(80);
        imageView.setDoubleTapZoomDuration(250);
    }
}
