package com.galdador.xhx.serviceapi.netchannel.task;

import com.galdador.xhx.serviceapi.app.ServerConfig;
import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Stand-in for the Aliyun OSS cloud upload: the local file (bucketName holds its path) is put on
 * the resource server under a key of its own, and that object's http address is reported.
 */
public class OssUploadTaskImpl extends OssUploadTask {

    public OssUploadTaskImpl(int taskType) {
        super(taskType);
    }

    @Override
    public String name() {
        return "OssUploadTask";
    }

    @Override
    void execute() {
        File file = new File(bucketName);
        String url = ServerConfig.resourceBaseUrl + "/upload/" + taskType + "/" + UUID.randomUUID() + "-" + file.getName();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload answered " + code);
            }
        } catch (IOException e) {
            notifyFailure(new NetChannelException(0, e.getMessage()));
            return;
        }
        fileKey = url;
        notifySuccess();
    }
}
