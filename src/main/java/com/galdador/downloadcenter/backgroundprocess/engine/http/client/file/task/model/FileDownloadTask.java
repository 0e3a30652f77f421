package com.galdador.downloadcenter.backgroundprocess.engine.http.client.file.task.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A DownloadTask with its request headers; ctrans asks for a compressed transfer.
 */
public class FileDownloadTask extends DownloadTask {
    private final Map<String, String> headers = new HashMap<>();

    public FileDownloadTask(String url, String savePath, boolean ctrans) {
        super(url, savePath);
        if (ctrans) {
            headers.put("Accept-Encoding", "gzip");
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
