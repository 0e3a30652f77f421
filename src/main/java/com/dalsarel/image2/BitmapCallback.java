/*
 * Callback that hands a loaded Bitmap back to the caller of loadImageWithCallback.
 */
package com.dalsarel.image2;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);


}
