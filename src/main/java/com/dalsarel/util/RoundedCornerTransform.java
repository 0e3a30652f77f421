package com.dalsarel.util;

import android.content.Context;

import com.dalsarel.image.RoundedCornersTransform;

/**
 * Another name for RoundedCornersTransform, with the radius in (float) pixels.
 */
public class RoundedCornerTransform extends RoundedCornersTransform {
    public RoundedCornerTransform(Context context, float radius) {
        super(context, (int) radius);
    }
}
