/*
 * Receives each file's scan result and, after each batch, that batch's paths.
 */
package com.dream.toffee.im.util;

import android.net.Uri;

public interface ScanListener {
    void onFileScanned(String path, Uri uri);

    void onScanFinished(String[] paths);
}
