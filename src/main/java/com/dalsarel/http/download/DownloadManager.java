package com.dalsarel.http.download;

/**
 * Downloads of the com.dalsarel layer. No download is started through it in this app, so
 * cancelAll() has nothing to stop.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
    }
}
