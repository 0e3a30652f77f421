package com.galdador.downloadcenter.backgroundprocess.engine.http.client.file.task.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A file download of the background process: where from and to, the md5 to check, whether to
 * report progress, and the values kept from the response (setField) and of the file written.
 */
public class DownloadTask {
    private final String url;
    private final String savePath;
    private String md5;
    private boolean progressEnabled;
    private final Map<String, Object> fields = new HashMap<>();

    public DownloadTask(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isProgressEnabled() {
        return progressEnabled;
    }

    public void setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }

    public void setField(String name, Object value) {
        fields.put(name, value);
    }

    public Object getField(String name) {
        return fields.get(name);
    }

    /** The state of the downloaded file when it could not be moved into place. */
    public void reportFileStatus(boolean exists, long length) {
        fields.put("fileExist", exists);
        fields.put("fileLength", length);
    }
}
