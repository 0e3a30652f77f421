package com.dalsarel.http.upload;

import com.dalsarel.http.callback.AbsCallback;

/**
 * Callback of an upload: the request result plus upload progress on the main thread.
 */
public abstract class UploadCallback<T> extends AbsCallback<T> {
    /**
     * @param fraction currentSize / totalSize
     * @param networkSpeed bytes per second
     */
    public void uploadProgress(long currentSize, long totalSize, float fraction, long networkSpeed) {
    }
}
