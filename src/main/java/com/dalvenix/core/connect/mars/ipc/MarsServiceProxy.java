/*
 * A singleton that starts and binds the Mars network service (MarsServiceNative) and forwards task
 * sends, cancels, account, foreground and heartbeat settings to it through the MarsService binder
 * interface. init must run before anything that binds, because ensureServiceBound builds its
 * Intent from the stored context. Binding is asynchronous: remoteService only becomes non-null in
 * onServiceConnected, which then replays the cached stnCallback and accountInfo to the new
 * service. Pushes and link-status changes come back through remoteCallback, which fans pushes out
 * to the MarsCallback listeners and turns status changes into connect-listener notifications. A
 * disconnect or stopService clears remoteService, so the next binding call binds again.
 */
package com.dalvenix.core.connect.mars.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dalvenix.core.connect.ConnectService;
import com.dalvenix.core.connect.MarsTask;
import com.dalvenix.core.connect.TransmitCenter;
import com.dalvenix.core.connect.mars.service.MarsServiceNative;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.TaskHandler;
import com.tencent.mars.app.AppLogic;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MarsServiceProxy extends ConnectService implements ServiceConnection {

	/**
	 * Binder interface of the remote service. It is null until onServiceConnected succeeds and
	 * becomes null again after a disconnect, so most calls check it, directly or through
	 * ensureServiceBound, before using it.
	 */
	private MarsService remoteService = null;
    private String packageName;
    private Context context;
    /**
     * Kept so it can be registered again each time the service connects; setStnCallback registers
     * it at once only if the service is already bound.
     */
    private MarsStnCallback stnCallback;
    /**
     * Cached so onServiceConnected can push it to a newly bound service. It is only ever replaced
     * by a non-null value.
     */
    private AppLogic.AccountInfo accountInfo;
    private boolean connected;
    /**
     * Both status fields hold 1 or 0 after remoteCallback.onStatusChanged normalises them;
     * longLinkStatus is reset to 0 on disconnect.
     */
    private int status = 0;
    private int longLinkStatus = 0;
    /**
     * Intent used for the last start and bind. stopService treats a non-null value as the sign
     * that this proxy started the service, and clears it after unbinding.
     */
    private volatile Intent serviceIntent;
    private TaskHandler mainHandler = new TaskHandler(Looper.getMainLooper());
    /**
     * Shared map from task path to cmd ID. sendWrapper looks up each task's path in it and logs
     * any hit; it is a ConcurrentHashMap so any thread may fill it.
     */
    public static final ConcurrentHashMap<String, Integer> globalCmdIds = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so onPush, which can run on a binder thread, can iterate while addListener
     * adds entries.
     */
    private List<MarsCallback> listeners = new CopyOnWriteArrayList<>();


    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder{
        private static final MarsServiceProxy INSTANCE = new MarsServiceProxy();
    }

    public static MarsServiceProxy getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private MarsServiceProxy() {
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getLongLinkStatus() {
        return longLinkStatus;
    }

    /**
     * Stores the application context rather than the caller's own context. A null packageName
     * falls back to the caller's package.
     */
    public void init(Context context, String packageName) {
        Logger.info(this, "Mars init");
        this.context = context.getApplicationContext();
        this.packageName = packageName == null ? context.getPackageName() : packageName;
    }

    /**
     * Ignores null and duplicates (compared by equals), so each listener receives each push once.
     */
    public void addListener(MarsCallback l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Wraps the task through TaskCallbackImpl and hands it to sendWrapper. If the service is not
     * yet connected, that call starts a bind and the task is dropped.
     */
    @Override
    public void send(MarsTask task) {
        sendWrapper(createWrapper(task));
    }

    /**
     * Asks the service to unregister a wrapper built from the task; no bind is attempted here.
     */
    @Override
    public void cancel(MarsTask task) {
        cancelWrapper(createWrapper(task));
    }

    /**
     * The callback is stored even when unbound and is registered on the next connect. A
     * RemoteException is logged, not thrown.
     */
    public void setStnCallback(MarsStnCallback callback) {
        stnCallback = callback;
        try {
            if (null != remoteService) {
                remoteService.registerStateWatcher(callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.warn(this, "setStnCallback error:%s", e.getMessage());
        }
    }

    private MarsTaskWrapper createWrapper(MarsTask task) {
        return TaskCallbackImpl.create(task);
    }

    /**
     * A null info is ignored and the previous account is kept. uin and userName reach the service
     * only while it is bound; otherwise onServiceConnected sends them later.
     */
    public void setAccountInfo(AppLogic.AccountInfo info) {
        try {
            if (info != null) {
                accountInfo = info;
                if (null != remoteService) {
                    remoteService.setAccountInfo(accountInfo.uin, accountInfo.userName);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            Logger.warn(this, "setAccountInfo error %s", e1.getMessage());
        }
    }

    /**
     * Maps to the service's background flag, so true here sends false. Does nothing until bound
     * and does not start a bind.
     */
    public void setForeground(boolean isForeground) {
        try {
            if (null != remoteService) {
                remoteService.setBackground(!isForeground);
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
            Logger.warn(this, "setForeground error:%s", e1.getMessage());
        }
    }

    /**
     * Unlike setForeground, this starts a bind if needed. A call made while unbound is still
     * dropped, because ensureServiceBound returns false until onServiceConnected has run.
     */
    public void setNoopInterval(int interval) {
        try {
            if (ensureServiceBound()) {
                remoteService.setHeartbeatInterval(interval);
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
            Logger.warn(this, "setNoopInterval error:%s", e1.getMessage());
        }
    }

    /**
     * Sent as a reconnect request to the service, with the same bind-then-drop behaviour as
     * setNoopInterval.
     */
    public void triggerHeartBeat() {
        try {
            if (ensureServiceBound()) {
                remoteService.reconnect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.warn(this, "triggerHeartBeat error:%s", e.getMessage());
        }
    }


    /**
     * Runs on the main thread once the bind completes. remoteService is set before setConnected,
     * so listeners reacting to onConnected can already reach it. The push and state watchers are
     * registered next, then the cached account is replayed. Any exception clears remoteService so
     * the next call binds again.
     */
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Logger.info("Mars.MarsServiceProxy", "remote mars service connected");
        try {
            remoteService = MarsService.Stub.asInterface(service);
            setConnected( true);
            remoteService.registerPushWatcher(remoteCallback);
            remoteService.registerStateWatcher(stnCallback);
            setAccountInfo(accountInfo);
        } catch (Exception e1) {
            e1.printStackTrace();
            Logger.warn(this, "onServiceConnected exception %s", e1.getMessage());
            remoteService = null;
        }
    }

    /**
     * Called by the system when the service's process goes away, and directly by stopService with
     * a null name. The push watcher is unregistered on a best-effort basis because the binder may
     * already be dead; connected and long-link status are then reset and connect listeners are
     * notified.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.warn("Mars.MarsServiceProxy", "remote mars service disconnected");
        if (null != remoteService) {
            try {
                remoteService.unregisterPushWatcher(remoteCallback);
            } catch (Exception e1) {
                e1.printStackTrace();
                Logger.warn("Mars.MarsServiceProxy", "onServiceDisconnected exception:%s", e1.getMessage());
            }
        }
        remoteService = null;
        setConnected(false);
        setLongLinkStatus(0);
    }

    /**
     * Cancelling a task means unregistering its wrapper. While unbound, the call fails inside the
     * try and is only logged.
     */
    private void cancelWrapper(final MarsTaskWrapper wrapper) {
        try {
            Logger.debug("Mars.MarsServiceProxy", "cancelSpecifiedTaskWrapper");
            remoteService.unregisterTaskCallback(wrapper);
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.w("Mars.MarsServiceProxy", "cancel mars task wrapper in remote service failed, I'll make marsTaskWrapper.onTaskEnd");
        }
    }

    @Override
    public synchronized boolean ensureServiceBound() {
        if (null != remoteService) {
            return true;
        }

        // binding is asynchronous; the service is only usable after onServiceConnected
        try {
            Logger.verbose("Mars.MarsServiceProxy", "try to bind remote mars service, packageName: %s", packageName);
            serviceIntent = new Intent(context, MarsServiceNative.class);
            serviceIntent.putExtra("profile", TransmitCenter.getInstance().getMarsProfile());
            // Starting the service as well as binding it keeps it running after an unbind until
            // stopService is called.
            context.startService(serviceIntent);
            // BIND_AUTO_CREATE creates the service if needed and keeps it
            // alive while bound.
            if (!context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)) {
                Logger.error("Mars.MarsServiceProxy", "remote mars service bind failed");
            }
        } catch (Exception e1) {
            Logger.error("Mars.MarsServiceProxy", "checkAndStartService Exception:" + android.util.Log.getStackTraceString(e1));
            return false;
        }

        return false;
    }

    /**
     * If this proxy holds an intent, it unbinds and stops that service, then runs the disconnect
     * path itself, because the system does not call onServiceDisconnected after an explicit
     * unbindService. That path runs even if unbinding threw. Without an intent, it only stops any
     * running MarsServiceNative.
     */
    public synchronized void stopService() {
        Logger.info("Mars.MarsServiceProxy", "stopService");
        if (null != serviceIntent) {
            try {
                context.unbindService(this);
                context.stopService(serviceIntent);
                serviceIntent = null;
            } catch (Exception e1) {
                e1.printStackTrace();
                Logger.warn("Mars.MarsServiceProxy", "stopService exception:%s", e1.getMessage());
            }
            onServiceDisconnected(null);
        } else {
            context.stopService(new Intent(context, MarsServiceNative.class));
        }
    }

    /**
     * Posts the work to the main thread, so this returns before the service is updated. If the
     * service is unbound when the work runs, the value is dropped rather than cached.
     */
    public void setAuthed(final boolean b) {
        mainHandler.execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("Mars.MarsServiceProxy", "setIsAuthed %b", b);
                if (remoteService == null) {
                    Logger.warn("Mars.MarsServiceProxy", "setIsAuthed fail , mService == null ");
                    return;
                }
                try {
                    remoteService.setBackground(b);
                } catch (RemoteException e) {
                    Logger.info("Mars.MarsServiceProxy", "setIsAuthed error", e);
                }
            }
        });
    }

    /**
     * Binds on demand and returns silently if the service is not yet connected. The path is looked
     * up in globalCmdIds and a hit is logged, then the wrapper is registered with the service.
     * Exceptions inside the try are swallowed.
     */
    private void sendWrapper(final MarsTaskWrapper wrapper) {
        Logger.verbose(this, "doSend %s", wrapper.toString());
        try {
            if (!ensureServiceBound()) {
                return;
            }
            if (wrapper == null) {
                return;
            }
            try {
                Logger.verbose("Mars.MarsServiceProxy",
                        "sending task = %s,host:%s path:%s cmd:%d", wrapper, wrapper.getHost(), wrapper.getPath(), wrapper.getCmdId());
                String path = wrapper.getPath();
                Integer globalCmdId = globalCmdIds.get(path);

                if (globalCmdId != null) {
                    Logger.debug("Mars.MarsServiceProxy", "overwrite cmdID with global cmdID Map: %s -> %d", path, globalCmdId);
                }
                remoteService.registerTaskCallback(wrapper);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each setter stores the value before notifying, so a listener that calls the matching getter
     * sees the new value.
     */
    private void setStatus(int status) {
        this.status = status;
        for (ConnectListener l : connectListeners) {
            l.onStatus(this.status);
        }
    }


    private void setLongLinkStatus(int status) {
        this.longLinkStatus = status;
        for (ConnectListener l : connectListeners) {
            l.onLongLinkStatus(this.longLinkStatus);
        }
    }

    private void setConnected(boolean b) {
        this.connected = b;
        for (ConnectListener l : connectListeners) {
            l.onConnected(this.connected);
        }
    }

    /**
     * Registered with the service on connect and unregistered on disconnect; its methods can run
     * on binder threads.
     */
    private RemotePushWatcher remoteCallback = new RemotePushWatcher.Stub() {

        @Override
        public boolean onPush(int cmdId, byte[] buffer) {
            Iterator<MarsCallback> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                MarsCallback callback = iterator.next();
                callback.onPush(cmdId, buffer);
            }
            return true;
        }

        @Override
        public void onStatusChanged(int shortLinkStatus, int longLinkStatus) {
            // Each raw status collapses to a flag: 4 becomes 1 and any other value becomes 0. For
            // example (4, 2) gives status 1 and long-link status 0.
            if (shortLinkStatus == 4) {
                MarsServiceProxy.this.setStatus(1);
            } else {
                MarsServiceProxy.this.setStatus(0);
            }
            if (longLinkStatus == 4) {
                MarsServiceProxy.this.setLongLinkStatus(1);
            } else {
                MarsServiceProxy.this.setLongLinkStatus(0);
            }
        }
    };

}
