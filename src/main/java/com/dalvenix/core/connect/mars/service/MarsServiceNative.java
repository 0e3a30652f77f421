/*
 * Binder calls from the app arrive on the stub: each task gets a service-local id, is kept in a
 * map under it and started in STN. STN's onTaskEnd callback looks the task up to write the
 * response and end its wrapper. Push and status callbacks fan out to every registered
 * RemotePushWatcher, and a watcher whose call throws RemoteException is dropped. Both start and
 * bind point STN at the profile's long-link address and ask for the link to be up.
 */
package com.dalvenix.core.connect.mars.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalvenix.core.connect.mars.ipc.MarsService;
import com.dalvenix.core.connect.mars.ipc.MarsStnCallback;
import com.dalvenix.core.connect.mars.ipc.MarsTaskWrapper;
import com.dalvenix.core.connect.mars.ipc.RemotePushWatcher;
import com.dalvenix.core.connect.service.MarsServiceProfileHelper;
import com.dalvenix.core.log.Logger;
import com.tencent.mars.stn.StnLogic;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Mars service (process :marsservice): carries the tasks MarsServiceProxy registers over the
 * long link of STN and hands pushes and link status to the registered watchers. The long-link
 * host and port come from the profile in the starting intent (getConnectHost, getLongPorts).
 */
public class MarsServiceNative extends Service implements StnLogic.ICallBack {
    private static final String TAG = "Mars.MarsServiceNative";
    /**
     * Ids for STN tasks start at 1, are counted here, and are separate from the request id
     * TaskQueue gives a task.
     */
    private final AtomicInteger nextTaskId = new AtomicInteger(1);
    private final Map<Integer, MarsTaskWrapper> tasks = new ConcurrentHashMap<>();
    private final List<RemotePushWatcher> pushWatchers = new CopyOnWriteArrayList<>();
    private MarsStnCallback stateWatcher;

    private final MarsService.Stub binder = new MarsService.Stub() {
        @Override
        public void registerTaskCallback(MarsTaskWrapper wrapper) throws RemoteException {
            // A task already cancelled when it gets here is never started and gets no onTaskEnd.
            if (wrapper.isCanceled()) {
                return;
            }
            StnLogic.Task task = new StnLogic.Task();
            task.taskID = nextTaskId.getAndIncrement();
            task.cmdID = wrapper.getCmdId();
            task.body = wrapper.getBody();
            // Stored before startTask so that an end reported right away still finds the wrapper.
            tasks.put(task.taskID, wrapper);
            StnLogic.startTask(task);
        }

        @Override
        public void unregisterTaskCallback(MarsTaskWrapper wrapper) {
            for (Map.Entry<Integer, MarsTaskWrapper> e : tasks.entrySet()) {
                // Proxies made per call differ, so entries are matched by binder identity.
                // Removing while iterating a ConcurrentHashMap is allowed.
                if (e.getValue().asBinder() == wrapper.asBinder()) {
                    tasks.remove(e.getKey());
                }
            }
        }

        @Override
        public void registerPushWatcher(RemotePushWatcher watcher) throws RemoteException {
            pushWatchers.add(watcher);
            // A new watcher hears the current status at once, with the same value passed as both
            // short-link and long-link status.
            watcher.onStatusChanged(StnLogic.getStatus(), StnLogic.getStatus());
        }

        @Override
        public void unregisterPushWatcher(RemotePushWatcher watcher) {
            for (RemotePushWatcher w : pushWatchers) {
                if (w.asBinder() == watcher.asBinder()) {
                    // The copy-on-write list iterates a snapshot, so removal inside the loop is
                    // allowed.
                    pushWatchers.remove(w);
                }
            }
        }

        @Override
        public void registerStateWatcher(MarsStnCallback callback) {
            stateWatcher = callback;
        }

        @Override
        public void setAccountInfo(long uin, String userName) {
            Logger.info(TAG, "account %d %s", uin, userName);
        }

        @Override
        public void setBackground(boolean background) {
        }

        @Override
        public void setHeartbeatInterval(int interval) {
            StnLogic.setNoopInterval(interval);
        }

        @Override
        public void setLogLevel(int level) {
        }

        @Override
        public void reconnect() {
            StnLogic.makesureLongLinkConnected();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        StnLogic.setCallBack(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect(intent);
        // If the system restarts the service, the intent is null and connect falls back to the
        // helper's profile.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        connect(intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        StnLogic.reset();
        super.onDestroy();
    }

    private void connect(Intent intent) {
        Object extra = intent == null ? null : intent.getSerializableExtra("profile");
        // A profile in the intent wins; otherwise the helper's profile is used.
        MarsServiceProfile profile = extra instanceof MarsServiceProfile ? (MarsServiceProfile) extra : MarsServiceProfileHelper.getProfile();
        StnLogic.setLonglinkSvrAddr(profile.getConnectHost(), profile.getLongPorts());
        StnLogic.makesureLongLinkConnected();
    }

    @Override
    public void onPush(int cmdid, byte[] data) {
        for (RemotePushWatcher w : pushWatchers) {
            try {
                w.onPush(cmdid, data);
            } catch (RemoteException e) {
                // A watcher whose process is gone throws RemoteException and is removed, so later
                // pushes skip it.
                pushWatchers.remove(w);
            }
        }
    }

    @Override
    public void onTaskEnd(int taskID, byte[] response, int errType, int errCode) {
        // Removing first means a second end for the same id does nothing.
        MarsTaskWrapper wrapper = tasks.remove(taskID);
        if (wrapper == null) {
            return;
        }
        try {
            if (response != null) {
                // The body is written before onTaskEnd, which reads it. With no response, the end
                // carries only the error codes.
                wrapper.writeBody(response);
            }
            wrapper.onTaskEnd(errType, errCode);
        } catch (RemoteException e) {
            // If the app side can't be reached, this result is only logged.
            Logger.warn(TAG, "task end %d: %s", taskID, e.getMessage());
        }
    }

    @Override
    public void reportConnectStatus(int status, int longlinkstatus) {
        for (RemotePushWatcher w : pushWatchers) {
            try {
                w.onStatusChanged(status, longlinkstatus);
            } catch (RemoteException e) {
                pushWatchers.remove(w);
            }
        }
    }
}
