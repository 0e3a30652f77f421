package com.dalsarel.http.callback;

/**
 * Another name for the upload callback of com.dalsarel.http.upload.
 */
public abstract class UploadCallback<T> extends com.dalsarel.http.upload.UploadCallback<T> {
}
