package com.galdador.downloadcenter.backgroundprocess.task.error;

/**
 * A download that failed for a reason of its own (checksum, etag...), not an I/O failure.
 */
public class DownloadError extends Exception {
    public DownloadError() {
    }

    public DownloadError(String msg) {
        super(msg);
    }
}
