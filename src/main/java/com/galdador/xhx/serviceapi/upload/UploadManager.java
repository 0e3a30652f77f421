/*
 * Uploads a list of files one at a time through NetChannelManager and records the remote object
 * name in each UploadTask. startNextUpload submits the first task whose remoteUrl is still empty,
 * with this object as the listener. Each onSuccess stores the name on matching tasks and calls
 * startNextUpload again, until no task is pending and onAllUploaded receives the list. A failed
 * submit or upload logs the error, passes the local path to onFileUploaded and does not continue
 * the chain.
 */
package com.galdador.xhx.serviceapi.upload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.netchannel.api.NetChannelManager;
import com.galdador.xhx.serviceapi.netchannel.api.OssRequest;
import com.galdador.xhx.serviceapi.netchannel.api.OssTaskListener;
import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;

import java.util.List;

public class UploadManager implements OssTaskListener {
    private static final String TAG = UploadManager.class.getSimpleName();
    private List<UploadTask> tasks;
    private UploadListener listener;

    public UploadManager(List<UploadTask> tasks, UploadListener listener){
        this.tasks = tasks;
        this.listener = listener;
    }

    /**
     * A null or empty task list calls onAllUploaded at once. The listener is used without a null
     * check, so it must be set.
     */
    public void startNextUpload() {
        UploadTask task = findPendingTask();
        if (task == null) {
            listener.onAllUploaded(tasks);
        } else {
            uploadFile(task);
        }
    }

    private void uploadFile(@NonNull UploadTask task) {
        try{
            NetChannelManager.getInstance().submit(task.type, task.localPath, task.fileInfo, this);
        }catch (NetChannelException e){
            e.printStackTrace();
            EventBus.reportError(e, "OssUtils upload throw exception");
            // remoteUrl is still empty here, so the failure is logged with an empty object name.
            onFailure(task.remoteUrl, task.localPath, e);
        }
    }

    public static class UploadTask {
        private int type;
        /**
         * A task counts as pending while this is empty; onSuccess fills it.
         */
        private String remoteUrl = "";
        private String localPath;
        private OssRequest fileInfo;

        public UploadTask(int type, String localPath, OssRequest fileInfo){
            this.type = type;
            this.localPath = localPath;
            this.fileInfo = fileInfo;
        }
        public String getRemoteUrl() {
            return remoteUrl;
        }
    }

    @Override
    public void onStart(String objectName, String filename) {

    }

    @Override
    public void onSuccess(String objectName, String filename) {
        for (UploadTask uploadTask : tasks) {
            // Every task whose localPath equals the uploaded file is marked, so duplicate paths
            // all finish with one upload.
            if (StringUtil.isEqual(uploadTask.localPath, filename)) {
                uploadTask.remoteUrl = objectName;
            }
        }

        startNextUpload();
    }

    @Override
    public void onFailure(String objectName, String filename, NetChannelException e) {
        Logger.warn(TAG, "upload failed remoteUrl:%s,localPath:%s,%s", objectName, filename, e.toString());
        listener.onFileUploaded(filename);
    }

    public interface UploadListener{
        void onFileUploaded(String localPath);
        void onAllUploaded(List<UploadTask> tasks);
    }

    @Nullable
    public UploadTask findPendingTask() {
        if (tasks != null) {
            for (UploadTask uploadTask : tasks) {
                if (StringUtil.isEmpty(uploadTask.remoteUrl)) {
                    return uploadTask;
                }
            }
        }

        return null;
    }
}
