package com.dalsarel.core;

import android.graphics.Bitmap;

/**
 * Receives an image of ConfigManager: its local path, and the bitmap when it was just downloaded
 * (null when the stored copy is current).
 */
public interface ConfigImageCallback {
    void onSuccess(String path, Bitmap bitmap);
}
