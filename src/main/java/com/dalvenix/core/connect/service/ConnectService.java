/*
 * Sets up the long connection and turns its callbacks into events on the event bus. onStart
 * initialises the service proxy, and initConnect then stops any running service and wires the
 * profile, transport, session provider, task factory, listeners and response decoder into
 * TransmitCenter before starting it. Status callbacks post events only when the value changes.
 * Heartbeat round-trip and miss reports are debounced on the handler for two seconds, then turned
 * into a quality level that is posted. The session provider reads the token and uid fields on each
 * call, so later setToken or setUid calls take effect without re-initialising.
 */
package com.dalvenix.core.connect.service;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;
import com.dalvenix.core.request.CmdProto;
import com.dalvenix.core.connect.BytesTask;
import com.dalvenix.core.connect.ConnectService.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.connect.MarsDispatcher.ResponseData2;
import com.dalvenix.core.connect.MarsDispatcher.ResponseInterceptor;
import com.dalvenix.core.connect.Task;
import com.dalvenix.core.connect.TransmitCenter;
import com.dalvenix.core.connect.TransmitCenter.LongLinkListener;
import com.dalvenix.core.connect.TransmitCenter.SessionProvider;
import com.dalvenix.core.connect.TransmitCenter.TaskFactory;
import com.dalvenix.core.connect.mars.ipc.MarsServiceProxy;
import com.dalvenix.core.connect.mars.service.MarsServiceProfile;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;

/**
 * desc : 基础环境的连接服务，主要用于信息的中转
 */

public class ConnectService extends BaseService implements ConnectListener, LongLinkListener, ConnectControl {

    /**
     * The heartbeat interval in milliseconds (60 s). It is sent to the proxy when the long link
     * first connects, and it is the interval for the normal heartbeat type.
     */
    private static final int HEART_BEAT_INTERVAL_NORMAL = 60 * 1000;

    /**
     * changeHeartbeatType replaces this only with a type whose interval is strictly shorter.
     */
    private int mCurrentHearbeatType = 1;
    private static final int TYPE_HEART_BEAT_NORMAL = 1;

    private boolean mLastConnected = false;
    private static final String TAG = "ConnectService";
    /**
     * These start at -1, so the first reported status posts an event unless it is -1 itself.
     */
    private int mCurStatus = -1;
    private int mCurLongStatus = -1;
    /**
     * Makes sure the heartbeat interval is pushed to the proxy only once, on the first long-link
     * connection, and not on every reconnect.
     */
    private boolean mHeartBeatIntervalInit = false;

    /**
     * Both event objects are reused. Each report mutates the same instance and posts it again, and
     * getNetworkQuality returns that shared instance.
     */
    private ConnectEvents.LongLinkError mLongLinkError = new ConnectEvents.LongLinkError();
    private ConnectEvents.NetworkQuality mNetworkQuality = new ConnectEvents.NetworkQuality();

    //latest 2s period
    private int mLastNoopRtt = 0;
    /**
     * The quality level uses the average of the two most recent round-trip reports.
     */
    private int mCurNoopRtt = 0;
    private boolean mLastNoopMiss = false;

    private String mToken = "";
    private long mUid = 0;

    @Override
    public void onStart(ManagedService... dependencies) {
        super.onStart();
        // The proxy must be initialised before initConnect, because initConnect calls stopService
        // on it.
        MarsServiceProxy.getInstance().init(AppConfig.context, AppConfig.context.getPackageName());
        initConnect();
    }

    private void initConnect() {
        // Stops any running service before the transport is rewired and started again.
        stopConnect();
        // Returns a custom profile in debug mode when enabled, otherwise the default one; its
        // debug and test flags are refreshed on each call.
        MarsServiceProfile marsServiceProfile = MarsServiceProfileHelper.getProfile();
        TransmitCenter.getInstance().setMarsProfile(marsServiceProfile);
        TransmitCenter.getInstance().setTransmit(MarsServiceProxy.getInstance());
        TransmitCenter.getInstance().setSessionProvider(new SessionProvider() {

            @Override
            public String getToken() {
                return mToken;
            }

            @Override
            public long getUid() {
                return mUid;
            }
        });
        TransmitCenter.getInstance().setTaskFactory(new TaskFactory() {
            @Override
            public Task createTask(NetworkRequestParams params, Callback<Response> callback) {
                return new BytesTask(params, callback);
            }
        });
        // Registers this service to receive connection, status and long-link callbacks.
        TransmitCenter.getInstance().addStatusWatcher(this);
        TransmitCenter.getInstance().setLongLinkListener(this);
        // Every intercepted response goes through MessageDecoder, which unwraps it.
        MarsDispatcher.getInstance().setInterceptEnabled(true);
        MarsDispatcher.getInstance().setInterceptor(new MessageDecoder());
        // Called only after all collaborators above are set.
        TransmitCenter.getInstance().start();
    }

    @Override
    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public void setUid(long uid) {
        mUid = uid;
    }

    @Override
    public void onConnected(boolean connected) {
        // Posts an event only when the state changes. A first call with false posts nothing,
        // because mLastConnected starts as false.
        if (connected != mLastConnected) {
            mLastConnected = connected;
            EventBus.post(new ConnectEvents.ConnectedEvent(connected));
        }
    }

    @Override
    public void onStatus(int status) {
        if (mCurStatus != status) {
            mCurStatus = status;
            Logger.i(TAG, "onStatus change %d", status);
            EventBus.post(new ConnectEvents.StatusEvent(status));
        }
    }

    @Override
    public void onLongLinkStatus(int status) {
        if (mCurLongStatus == status) {
            Logger.w(TAG, "same long status:%d", status);
            return;
        }
        Logger.w(TAG, "onLongLinkStatus change %d", status);
        mCurLongStatus = status;
        // A connected status sets the 60 s interval only the first time; later reconnects skip it.
        if (isLongLinkConnected() && !mHeartBeatIntervalInit) {
            mHeartBeatIntervalInit = true;
            MarsServiceProxy.getInstance().setNoopInterval(HEART_BEAT_INTERVAL_NORMAL);
        }

        EventBus.post(new ConnectEvents.LongLinkStatusEvent(status));
    }

    @Override
    public void reportLongLinkError(int errType, int errCode, String ip, int channelId, int rtt, int signalType) {
        // The ip and channelId are only logged, not stored on the event.
        Logger.w(TAG, "reportLongLinkError %d-%d-%s-%d,rtt:%d,recv:%d", errType, errCode, ip, channelId, rtt, signalType);
        mLongLinkError.errType = errType;
        mLongLinkError.errCode = errCode;
        mLongLinkError.rtt = rtt;
        // The event's recv field holds signalType.
        mLongLinkError.recv = signalType;
        EventBus.post(mLongLinkError);
    }

    @Override
    public void reportLongLinkNoopRtt(int rtt) {
        Logger.i(this, "reportLongLinkNoopRtt:%d", rtt);
        // Shifts the two-sample window: the previous current value becomes the last one.
        mLastNoopRtt = mCurNoopRtt;
        mCurNoopRtt = rtt;
        // Removing and then posting again debounces: a burst of reports gives one quality update,
        // 2 s after the last report.
        getHandler().removeCallbacks(mCalNetworkQualityRunner);
        getHandler().postDelayedTask(mCalNetworkQualityRunner, 2000L);
    }

    @Override
    public void reportLongLinkNoopMiss(boolean miss) {
        Logger.i(this, "reportLongLinkNoopMiss:%b", miss);
        // The miss flag stays until a later report clears it, and it overrides the rtt-based
        // level.
        mLastNoopMiss = miss;
        getHandler().removeCallbacks(mCalNetworkQualityRunner);
        getHandler().postDelayedTask(mCalNetworkQualityRunner, 2000L);
    }

    private Runnable mCalNetworkQualityRunner = new Runnable() {
        @Override
        public void run() {
            updateNetworkQuality();
        }
    };

    private void updateNetworkQuality() {
        // For example, 80 and 200 average to 140, which gives level 2. An average above 20000
        // keeps level 0, the same as having no data.
        int nRtt = (mLastNoopRtt + mCurNoopRtt) / 2;
        int level = 0;
        if (nRtt <= 0) {
            level = 0;
        } else if (nRtt <= 100) {
            level = 1;
        } else if (nRtt <= 300) {
            level = 2;
        } else if (nRtt <= 800) {
            level = 3;
        } else if (nRtt <= 3000) {
            level = 4;
        } else if (nRtt <= 20000) {
            level = 5;
        }
        // A miss forces level 3 whatever the rtt, even replacing a worse 4 or 5.
        if (mLastNoopMiss) {
            level = 3;
        }
        mNetworkQuality.level = level;
        Logger.i(this, "NetworkQuality %d", level);
        EventBus.post(mNetworkQuality);
    }

    @Override
    public ConnectEvents.NetworkQuality getNetworkQuality() {
        return mNetworkQuality;
    }

    @Override
    public void stopConnect() {
        Logger.d(TAG, "stopConnect");
        MarsServiceProxy.getInstance().stopService();
    }

    /**
     * Switches only when the new type's interval is strictly shorter. Unknown types map to 0 in
     * intervalForType, so they count as shorter than the normal type.
     */
    public void changeHeartbeatType(int type) {
        if (intervalForType(mCurrentHearbeatType) > intervalForType(type)) {
            applyNoopInterval(intervalForType(type));
            mCurrentHearbeatType = type;
        }
    }

    /**
     * Only the normal type has an interval; any other type returns 0.
     */
    private int intervalForType(int type) {
        int hearbeatInterval = 0;
        switch (type) {
            case TYPE_HEART_BEAT_NORMAL:
                hearbeatInterval = HEART_BEAT_INTERVAL_NORMAL;
                break;
        }
        return hearbeatInterval;
    }

    private void applyNoopInterval(int interval) {
        Logger.w(TAG, "setNoopInterval %d", interval);
        MarsServiceProxy.getInstance().setNoopInterval(interval);
        // Sets the new interval and then triggers a heartbeat straight away.
        MarsServiceProxy.getInstance().triggerHeartBeat();
    }

    /**
     * This replaces the provider set in initConnect, so setToken and setUid stop reaching
     * TransmitCenter.
     */
    public void setTransmitParamProxy(SessionProvider sessionProvider) {
        TransmitCenter.getInstance().setSessionProvider(sessionProvider);
    }

    @Override
    public boolean isLongLinkConnected() {
        // A long-link status of 1 counts as connected.
        return TransmitCenter.getInstance().getLongLinkStatus() == 1;
    }

    @Override
    public void checkAndStartService() {
        TransmitCenter.getInstance().checkAndStartService();
    }

    public void measureLongConnect() {
        // Resetting to -1 makes the next real status post again even if it is unchanged, and
        // listeners receive -1 now.
        mCurLongStatus = -1;
        EventBus.post(new ConnectEvents.LongLinkStatusEvent(mCurLongStatus));
    }

    public void triggerHeartBeat() {
        MarsServiceProxy.getInstance().triggerHeartBeat();
    }

    @Override
    public void setIsAuthed(boolean isAuthed) {
        // Forwards the flag to the proxy and also posts an event for it.
        MarsServiceProxy.getInstance().setAuthed(isAuthed);
        EventBus.post(new ConnectEvents.AuthedEvent(isAuthed));
    }

    /**
     * Parses the payload as a CmdRequest and moves its cmdId, body and opt onto the response. If
     * parsing fails, the payload becomes empty and cmdId and headers are left as they were.
     */
    private class MessageDecoder implements ResponseInterceptor {
        @Override
        public void intercept(ResponseData2 responseData) {
            try {
                CmdProto.CmdRequest request = MessageNano.mergeFrom(new CmdProto.CmdRequest(), responseData.payload);
                responseData.cmdId = request.cmdId;
                responseData.payload = request.body;
                responseData.headers = request.opt;
            } catch (Exception e) {
                e.printStackTrace();
                responseData.payload = new byte[0];
            }
        }
    }
}
