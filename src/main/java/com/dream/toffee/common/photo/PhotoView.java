package com.dream.toffee.common.photo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view that shows a picture fixed until enable() turns on pinch and double-tap zoom.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setZoomable(false);
    }

    public void enable() {
        setZoomable(true);
    }
}
