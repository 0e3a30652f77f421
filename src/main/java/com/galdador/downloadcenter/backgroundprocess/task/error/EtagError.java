/*
 * DownloadError whose toString shows the stored etag when it is set and otherwise the bare name.
 */
package com.galdador.downloadcenter.backgroundprocess.task.error;

public class EtagError extends DownloadError {

    private String etag;

    @Override
    public String toString() {
        if (etag != null) {
            return "EtagError: " + etag;
        }
        return "EtagError";
    }
}
