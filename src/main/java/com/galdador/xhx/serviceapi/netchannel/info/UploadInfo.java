package com.galdador.xhx.serviceapi.netchannel.info;

/**
 * What one OSS upload needs from the server: the object key, the file url, the callback url and
 * the session key sent back with the callback.
 */
public class UploadInfo {
    private String uploadKey = "";
    private String fileUrl = "";
    private String callbackUrl = "";
    private String sessionKey = "";

    public String getUploadKey() {
        return uploadKey;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
