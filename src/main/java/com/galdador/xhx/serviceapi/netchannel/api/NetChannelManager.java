/*
 * Lazily created singleton that hands OSS upload jobs to the shared executor. The constructor
 * takes the application from BaseApp and passes it on to NetChannelInit. submit checks that an
 * application was bound, builds an upload task through its chained setters, calls prepare, and
 * queues the task. The endpoint config held here is also read statically by the upload tasks to
 * build their URLs and client.
 */
package com.galdador.xhx.serviceapi.netchannel.api;

import android.app.Application;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.executor.ExecutorCenter;
import com.galdador.xhx.serviceapi.netchannel.init.NetChannelInit;
import com.galdador.xhx.serviceapi.netchannel.config.EndpointConfig;
import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;
import com.galdador.xhx.serviceapi.netchannel.task.OssUploadTask;
import com.galdador.xhx.serviceapi.netchannel.task.OssUploadTaskImpl;

/**
 * 管理上传的manager
 */
public class NetChannelManager {
    /**
     * Holder idiom: the JVM initializes InstanceHolder only on first access, so creation happens
     * once and is thread-safe without explicit locking.
     */
    public static NetChannelManager getInstance() {
        return InstanceHolder.instance;
    }

    public static EndpointConfig getEndpointConfig() {
        return getInstance().endpointConfig;
    }

    private Application application;
    private EndpointConfig endpointConfig = new EndpointConfig();
    private NetChannelManager() {
        initApplication(BaseApp.getApplication());
    }

    private void initApplication(Application application) {
        assert application != null;
        // Only the first non-null application is kept and handed to NetChannelInit; a null one
        // leaves the field null.
        if (this.application == null) {
            this.application = application;
            NetChannelInit.setApplication(this.application);
        }
    }

    //提交上传oss任务
    public void submit(int taskType,String url, OssRequest request, OssTaskListener listener) throws NetChannelException {
        // Throws NETCHANNEL_NOT_INIT when BaseApp gave no application at construction, since the
        // field then stays null.
        checkReady();
        OssUploadTask ossUploadTask = newTask(taskType).setApplication(application)
                .setBucketName(url)
                .setListener(listener)
                .setRequest(request)
                .prepare();
        // If prepare throws, submit propagates the exception and nothing is queued.
        ExecutorCenter.getInstance().execute(ossUploadTask);
    }

    private OssUploadTask newTask(int taskType) {
        return  new OssUploadTaskImpl(taskType);
    }

    private void checkReady() throws NetChannelException {
        if (application == null) {
            throw  new NetChannelException(NetChannelException.NETCHANNEL_NOT_INIT);
        }
    }

    private static class InstanceHolder {
        private static NetChannelManager instance = new NetChannelManager();
    }
}
