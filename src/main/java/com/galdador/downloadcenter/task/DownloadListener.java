/*
 * Forwards DownloadCallback progress to an empty onProgress, so subclasses override it only when
 * wanted; onStart, onComplete and onError stay abstract.
 */
package com.galdador.downloadcenter.task;

/**
 * A DownloadCallback whose progress arrives as onProgress.
 */
public abstract class DownloadListener implements DownloadCallback {
    public void onProgress(DownloadTask task, long totalSize, long curSize) {
    }

    @Override
    public void onProgressChange(DownloadTask task, long totalSize, long curSize) {
        onProgress(task, totalSize, curSize);
    }
}
