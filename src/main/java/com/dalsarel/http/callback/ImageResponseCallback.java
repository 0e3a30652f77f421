package com.dalsarel.http.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * Delivers the response body decoded as a bitmap (null when it isn't an image).
 */
public abstract class ImageResponseCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap convert(Response response) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
