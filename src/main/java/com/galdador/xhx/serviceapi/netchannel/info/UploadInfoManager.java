package com.galdador.xhx.serviceapi.netchannel.info;

/**
 * Keeps the upload info the server handed out; reset drops it (after a 403) so the next upload
 * asks again.
 */
public class UploadInfoManager {
    private static final UploadInfoManager INSTANCE = new UploadInfoManager();
    private UploadInfo uploadInfo;

    public static UploadInfoManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        uploadInfo = null;
    }
}
