package com.galdador.xhx.serviceapi.netchannel.task;

import com.dalvenix.core.connect.TransmitCenter;
import com.dalvenix.core.request.ApiProto;
import com.galdador.xhx.serviceapi.app.ServerConfig;
import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for the Aliyun OSS cloud upload: the local file (bucketName holds its path) is put on
 * the resource server under a key of its own, and that object's http address is reported. As the
 * storage's callback does, the upload's request then goes on to the app server with the file's
 * address and the player's session.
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
        try (InputStream in = new FileInputStream(file)) {
            send("PUT", url, in);
            if (request != null) {
                ApiProto.ApiRequest callback = new ApiProto.ApiRequest();
                callback.alias = request.getAlias();
                callback.req = request.getReq();
                callback.opt = new HashMap<>();
                callback.opt.put("file_url", url);
                callback.opt.put("session_key", TransmitCenter.getInstance().getSessionProvider().getToken());
                send("POST", ServerConfig.url + "/", new ByteArrayInputStream(MessageNano.toByteArray(callback)));
            }
        } catch (IOException e) {
            notifyFailure(new NetChannelException(0, e.getMessage()));
            return;
        }
        fileKey = url;
        notifySuccess();
    }

    private static void send(String method, String url, InputStream in) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(method + " answered " + code);
            }
            connection.getInputStream().close();
        } finally {
            connection.disconnect();
        }
    }
}
