/*
 * Sends file paths to the system media scanner in batches. Each scanFiles call queues one batch,
 * and batches run one at a time, each over its own connect and disconnect cycle. On connect, every
 * path in the current batch is submitted with a MIME type guessed from its extension. Completions
 * are counted; when the count reaches the batch size, the connection closes, the listener receives
 * the batch, and the next queued batch starts.
 */
package com.dream.toffee.im.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.LinkedList;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection connection;
    /**
     * The batch being scanned now; null while idle.
     */
    private String[] pendingPaths;
    private ScanListener listener;
    private LinkedList<String[]> queue = new LinkedList();
    private int scannedCount = 0;

    public MediaScanner(Context context) {
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    public boolean isConnected() {
        return this.connection.isConnected();
    }

    public void scanFile(String path) {
        this.scanFiles(new String[]{path});
    }

    public void scanFiles(String[] paths) {
        // Null or empty arrays are ignored, so every batch has at least one path, which the
        // completion count depends on.
        if (paths != null && paths.length > 0) {
            this.queue.add(paths);
            this.scanNext();
        }

    }

    private void scanNext() {
        // A new batch starts only when disconnected and no batch is pending. Batches added while a
        // scan runs wait in the queue.
        if (!this.isConnected() && this.pendingPaths == null && this.queue.size() > 0) {
            this.pendingPaths = this.queue.remove(0);
            this.connection.connect();
        }

    }

    @Override
    public void onMediaScannerConnected() {
        String[] paths = this.pendingPaths;
        int count = paths.length;

        for(int i = 0; i < count; ++i) {
            String path = paths[i];
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            // An unknown extension gives a null MIME type, which is passed on as it is.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            this.connection.scanFile(path, mimeType);
        }

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (this.listener != null) {
            this.listener.onFileScanned(path, uri);
        }

        ++this.scannedCount;
        // Example: for a batch of three paths, the third completion ends the batch.
        if (this.scannedCount == this.pendingPaths.length) {
            this.connection.disconnect();
            if (this.listener != null) {
                this.listener.onScanFinished(this.pendingPaths);
            }

            // Both fields are reset before scanNext, because scanNext starts a batch only when
            // pendingPaths is null.
            this.scannedCount = 0;
            this.pendingPaths = null;
            this.scanNext();
        }

    }
}
