/*
 * Base for executor tasks that upload to OSS. A task is set up through chained setters, then
 * prepare, and run reports onStart to the listener before calling the subclass's execute.
 * Subclasses get one OSS client shared by all tasks, whose credentials are replaced on each call.
 * They also get helpers that report success or failure to the listener, and a builder that packs
 * the request into a Base64 API message inside a JSON callback body.
 */
package com.galdador.xhx.serviceapi.netchannel.task;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.executor.ExecutorTask;
import com.dalvenix.core.request.ApiProto;
import com.tencent.mars.xlog.Log;
import com.galdador.xhx.serviceapi.netchannel.api.NetChannelManager;
import com.galdador.xhx.serviceapi.netchannel.api.OssRequest;
import com.galdador.xhx.serviceapi.netchannel.api.OssTaskListener;
import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;
import com.galdador.xhx.serviceapi.netchannel.info.UploadInfo;
import com.galdador.xhx.serviceapi.netchannel.info.UploadInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class OssUploadTask extends ExecutorTask {
    private Application application;
    protected String bucketName;
    protected String fileKey;
    protected int taskType;
    protected long timestamp;
    protected OssRequest request;
    private OssTaskListener listener;
    private static OSS sharedClient;
    /**
     * Puts the given name in front of the configured endpoint as a subdomain over http, so name b
     * with endpoint h/ gives host b.h and a trailing slash.
     */
    public static String buildUrl(String url){
        return String.format("http://%s."+ NetChannelManager.getEndpointConfig().getEndpoint(),url);
    }

    public OssUploadTask(int taskType) {
        this.taskType = taskType;
    }

    public OssUploadTask setApplication(@NonNull Application application) {
        this.application = application;
        return this;
    }

    public OssUploadTask setBucketName(@NonNull String bucketName) {
        this.bucketName = bucketName;
         return this;
    }

    public OssUploadTask setListener(@NonNull OssTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public OssUploadTask setRequest(OssRequest request) {
        this.request = request;
        return this;
    }

    /**
     * The default just returns the same task; an override can throw to stop submit before the task
     * is queued.
     */
    public OssUploadTask prepare() throws NetChannelException {
        return this;
    }

    protected void notifySuccess() {
        if (listener != null) {
            listener.onSuccess(fileKey, bucketName);
        }
    }

    protected void notifyFailure(@NonNull NetChannelException e) {
        Log.d("NetChannel-BaseOssTask", "Failed! Reason is-->" + e.getMessage());
        if (listener != null) {
            listener.onFailure(fileKey, bucketName, e);
        }
        // A 403 code also resets the upload info held by UploadInfoManager, after the listener has
        // been told.
        if(e.getErrorCode() == 403)
            UploadInfoManager.getInstance().reset();
    }

    protected String getUploadKey(UploadInfo uploadInfo){
        return uploadInfo.getUploadKey();
    }


    /**
     * The class lock guards the static client across tasks. The first call builds it over https
     * with 60-second timeouts, at most 2 concurrent requests and 3 retries. Later calls only swap
     * in the new credentials, so every task uses the latest token.
     */
    protected synchronized OSS getOssClient(@NonNull String st, @NonNull String sk, @NonNull String token) {
        synchronized (OssUploadTask.class) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(st, sk, token);
        if (sharedClient == null) {
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(60 * 1000);
            configuration.setSocketTimeout(1000*60);
            configuration.setMaxConcurrentRequest(2);
            configuration.setMaxErrorRetry(3);
            String endpoint = "https://"+NetChannelManager.getEndpointConfig().getEndpoint();
            sharedClient = new OSSClient(application, endpoint, credentialProvider,configuration);

        }else{
            sharedClient.updateCredentialProvider(credentialProvider);
        }
        return sharedClient;
        }
    }

    @Override
    public void run() {
        // Needs setListener to have been called first, since the listener is used here with no
        // null check.
        listener.onStart(fileKey,bucketName);
        execute();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void execute();

    @Nullable
    protected Map<String, String> buildCallbackParams(UploadInfo uploadInfo) {
        Map<String,String> params = null;
        if (request == null) {
            // no request, no callback parameters
        }else{
            params = new HashMap<>();

            params.put("callbackUrl", uploadInfo.getCallbackUrl());
            Map<String, Object> dataBody = new HashMap<>();

            ApiProto.ApiRequest apiRequest = new ApiProto.ApiRequest();
            apiRequest.alias = request.getAlias();
            apiRequest.req = request.getReq();
            Map<String, String> opt = new HashMap<>();
            opt.put("file_url",uploadInfo.getFileUrl());
            opt.put("session_key",uploadInfo.getSessionKey());
            apiRequest.opt = opt;
            // Base64.DEFAULT wraps long output with line breaks, which then sit inside the JSON
            // string.
            String data = Base64.encodeToString(MessageNano.toByteArray(apiRequest), Base64.DEFAULT);
            dataBody.put("data", data);
            dataBody.put("upload_type", taskType);
            JSONObject jsonObject = new JSONObject(dataBody);
            params.put("callbackBody", jsonObject.toString());
        }
        return params;
    }

}
