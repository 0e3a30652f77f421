/*
 * Decodes a resource through the context's resources with default options; BitmapFactory returns
 * null for data it cannot decode.
 */
package com.dream.toffee.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources into bitmaps.
 */
public class BitmapUtils {
    public static Bitmap createBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
