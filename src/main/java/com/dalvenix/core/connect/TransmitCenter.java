/*
 * Process-wide facade for the long-link transport: it queues outgoing requests on a shared
 * TaskQueue and forwards every ConnectService call to a pluggable transmit, answering false or 0
 * while none is set. Setup order matters. setMarsProfile pre-resolves its hosts through
 * HttpDnsResolver, setTransmit and setTaskFactory supply the transport and the task builder, and
 * start hands the current transmit to the queue and registers the Mars callbacks. execute and
 * cancelRequest need start to have run, since the queue is only assigned there.
 */
package com.dalvenix.core.connect;

import android.text.TextUtils;

import com.dalvenix.core.connect.mars.ipc.MarsServiceProxy;
import com.dalvenix.core.connect.mars.ipc.MarsStnCallback;
import com.dalvenix.core.connect.mars.service.MarsProfile;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;
import com.dalvenix.core.net.error.NoTaskFactoryError;
import com.tencent.mars.app.AppLogic;

import java.util.ArrayList;
import java.util.Random;

public class TransmitCenter extends ConnectService {
    private SessionProvider sessionProvider;
    private MarsProfile marsProfile;
    private TaskFactory taskFactory;
    private LongLinkListener longLinkListener;
    private ConnectService transmit = null;
    /**
     * Static and assigned in start; the same TaskQueue instance is reused on later starts.
     */
    private static TaskQueue taskQueue = null;

    private static class InstanceHolder {
        private static final TransmitCenter instance = new TransmitCenter();
    }

    private TransmitCenter() {
    }

    public static TransmitCenter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 设置服务地址
     */
    public void setMarsProfile(MarsProfile profile) {
        this.marsProfile = profile;
        // Each call adds the profile's hosts to the pre-resolve list again.
        initHttpDns();
    }

    public void setTransmit(ConnectService transmit) {
        this.transmit = transmit;
    }

    private void initHttpDns() {
        if (marsProfile == null) {
            Logger.error(this, "initHttpDns mMarsProfile == null");
        } else {
            ArrayList<String> preResolveHosts = new ArrayList<>();
            // The backup host is queued before the primary; a null or empty host is skipped by
            // HttpDnsResolver.enqueueHost.
            preResolveHosts.add(marsProfile.getBackupHost());
            preResolveHosts.add(marsProfile.getPrimaryHost());

            HttpDnsResolver.getInstance().setPreResolveHosts(preResolveHosts);
        }
    }

    public MarsProfile getMarsProfile() {
        return this.marsProfile;
    }

    public String getPrimaryHost() {
        // Returns an empty string, not null, before a profile is set.
        return this.marsProfile == null ? "" : this.marsProfile.getPrimaryHost();
    }

    public String getBackupHost() {
        return this.marsProfile == null ? "" : this.marsProfile.getBackupHost();
    }

    public void start() {
        if (taskQueue == null) {
            taskQueue = TaskQueue.instance();
        }
        // Passes transmit as it is at this moment, so setTransmit must come first for the queue to
        // see it.
        taskQueue.start(transmit);
        registerMarsCallbacks();
    }

    private void registerMarsCallbacks() {
        // Uses the static accountInfo with its random uid.
        MarsServiceProxy.getInstance().setAccountInfo(accountInfo);
        MarsServiceProxy.getInstance().addListener(MarsDispatcher.getInstance());
        MarsServiceProxy.getInstance().setStnCallback(new MarsStnCallback.MarsStnCallbackStub() {
            @Override
            public String[] getHostsByName(String host) {
                // Answers with a single IP from HttpDns, or null when HttpDns has none.
                String resultIp = HttpDnsResolver.getInstance().getIpByHost(host);
                Logger.debug(this, "onNewDns %s:%s", host, resultIp);
                if (!TextUtils.isEmpty(resultIp)) {
                    return new String[]{resultIp};
                } else {
                    return null;
                }
            }

            @Override
            public void onReportTask(int status, int type, String host, int port, int dataSent, int dataReceived) {
                if (longLinkListener != null) {
                    longLinkListener.reportLongLinkError(status, type, host, port, dataSent, dataReceived);
                }
            }

            @Override
            public void onNetworkChanged(int type) {
                if (longLinkListener != null) {
                    // The network type goes to reportLongLinkNoopRtt, and below, the foreground
                    // flag goes to reportLongLinkNoopMiss.
                    longLinkListener.reportLongLinkNoopRtt(type);
                }
            }

            @Override
            public void onForegroundChanged(boolean isForeground) {
                if (longLinkListener != null) {
                    longLinkListener.reportLongLinkNoopMiss(isForeground);
                }
            }
        });
    }

    /**
     * 设置长链统计监听器
     */
    public void setLongLinkListener(LongLinkListener longLinkListener) {
        this.longLinkListener = longLinkListener;
    }

    public SessionProvider getSessionProvider() {
        return sessionProvider;
    }

    /**
     * 设置session提供者
     */
    public void setSessionProvider(SessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public void setTaskFactory(TaskFactory taskFactory) {
        this.taskFactory = taskFactory;
    }

    /**
     * 发起请求
     */
    public void execute(NetworkRequestParams request, Callback<Response> responseCallback) {
        if (taskFactory == null) {
            Logger.error("TransmitCenter", "execute error , mTaskFactory == null");
            // Without a factory, the error reaches the callback synchronously and nothing is
            // queued; responseCallback must be non-null here.
            responseCallback.onError(new NoTaskFactoryError());
            return;
        }
        Task task = taskFactory.createTask(request, responseCallback);
        // taskQueue is null until start has run.
        taskQueue.add(task);
    }

    /**
     * 取消请求
     *
     * @param requestParams requestParams
     * @return true 成功，false 失败
     */
    public boolean cancelRequest(NetworkRequestParams requestParams) {
        // Wraps the params in a callback-less BaseTask so the queue can identify the request; the
        // result comes from TaskQueue.cancel.
        return taskQueue.cancel(new BaseTask(requestParams));
    }

    @Override
    public boolean isConnected() {
        return transmit == null ? false : transmit.isConnected();
    }

    @Override
    public int getConnectState() {
        return transmit == null ? 0 : transmit.getConnectState();
    }

    @Override
    public int getLongLinkStatus() {
        return transmit == null ? 0 : transmit.getLongLinkStatus();
    }

    @Override
    public int getNetworkState() {
        return transmit == null ? 0 : transmit.getNetworkState();
    }

    @Override
    public void send(MarsTask task) {
        if (transmit == null) {
            // Without a transmit, the task is only logged and dropped, and no callback is told.
            Logger.error(this, "send Error,mTransmit == null");
        } else {
            transmit.send(task);
        }
    }

    @Override
    public void cancel(MarsTask task) {
        if (transmit != null) {
            transmit.cancel(task);
        }
    }

    @Override
    public boolean checkAndStartService() {
        boolean isDebug = false;
        if (transmit == null) {
            isDebug = false;
            Logger.error(this, "checkAndStartService Error,mTransmit == null");
        } else {
            isDebug = transmit.checkAndStartService();
        }
        return isDebug;
    }

    @Override
    public void addStatusWatcher(ConnectListener l) {
        if (transmit == null) {
            Logger.error(this, "addStatusWatcher Error,mTransmit == null");
        } else {
            transmit.addStatusWatcher(l);
        }
    }

    @Override
    public void removeStatusWatcher(ConnectListener l) {
        if (transmit == null) {
            Logger.error(this, "removeStatusWatcher Error,mTransmit == null");
        } else {
            transmit.removeStatusWatcher(l);
        }
    }

    /**
     * The Random is seeded with the current time in seconds, so a random int uid is picked once
     * when the class loads, under the name anonymous.
     */
    public static AppLogic.AccountInfo accountInfo = new AppLogic.AccountInfo(new Random(System.currentTimeMillis() / 1000).nextInt(), "anonymous");

    /**
     * 监听长链的状态
     */
    public interface LongLinkListener {
        /**
         * onReportTask fills these in order: host as code, port as word2, dataSent as word3 and
         * dataReceived as errorCode.
         */
        void reportLongLinkError(int status, int type, String code, int word2, int word3, int errorCode);

        void reportLongLinkNoopMiss(boolean isForeground);

        void reportLongLinkNoopRtt(int type);
    }

    /**
     * session提供者
     */
    public interface SessionProvider {
        String getToken();

        long getUid();
    }

    public interface TaskFactory {
        /**
         * Called by execute for every request once a factory is set.
         */
        Task createTask(NetworkRequestParams request, Callback<Response> responseCallback);
    }
}
