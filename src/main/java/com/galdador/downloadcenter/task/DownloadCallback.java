package com.galdador.downloadcenter.task;

/**
 * What a download reports, on the main thread: start, progress (total and current bytes), the
 * finished file, or an error type (DownloadTask.ERROR_*) with its text.
 */
public interface DownloadCallback {
    void onStart(DownloadTask task);

    void onProgressChange(DownloadTask task, long totalSize, long curSize);

    void onComplete(DownloadTask task);

    void onError(DownloadTask task, int errorType, String errorInfo);
}
