package com.qualara.lib.liveimpl;

import android.os.Handler;
import android.util.SparseArray;

import com.qualara.lib.liveapi.ChannelBuilder;
import com.qualara.lib.liveapi.LiveApi;
import com.qualara.lib.liveapi.LiveManager;
import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.qualara.lib.liveimpl.engine.AgoraRtcService;
import com.qualara.lib.liveimpl.tmg.TmgLiveManager;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;

import java.util.List;

/**
 * Service that owns one LiveSession and two LiveManager implementations keyed by SDK type 1 and 2,
 * and forwards LiveApi calls to whichever manager is selected. onStart builds them and selects key
 * 1. joinChannel later reselects from the ChannelBuilder's SDK type, initialises that manager,
 * fills the session and asks the manager to join. Most commands are posted to the Handler given
 * through setHandler, which also passes it to every manager, so setHandler must run before those
 * calls. Queries such as isConnected and the accompaniment time getters call the current manager
 * directly on the caller's thread.
 */
public class LiveSvr extends BaseService implements LiveApi {
    /**
     * Maps SDK type to manager; keys 1 and 2 are filled in onStart, and key 1 is the fallback for
     * unknown types.
     */
    private SparseArray<LiveManager> mLiveManagers = new SparseArray<>(2);

    private LiveSession mLiveSession;
    private LiveManager mLiveManager;
    private ChannelBuilder mChannelBuilder;
    private long mUserId;
    private Handler mHandler;
    /**
     * Runs leaveChannel and then deinit(true), so on logout the current manager leaves and every
     * manager, not just the current one, is deinitialised.
     */
    private Runnable mLogout = new Runnable() {
        @Override
        public void run() {
            Logger.info("LiveService", "onLogout");
            mLiveManager.leaveChannel();
            deinit(true);
        }
    };

    @Override
    public void onStart(ManagedService... reliantServices) {
        super.onStart(reliantServices);
        // The same session instance is passed to both managers, so state written by either one is
        // visible to the other and to getLiveSession.
        mLiveSession = new LiveSession();
        mLiveManagers.put(1, new TmgLiveManager(mLiveSession));
        mLiveManagers.put(2, new AgoraRtcService(mLiveSession));
        // Key 1 stays selected until init or joinChannel selects another.
        mLiveManager = mLiveManagers.get(1);
    }

    @Override
    public void onLogin() {
        super.onLogin();
    }

    /**
     * Synchronized so that selecting and initialising a manager cannot interleave with the other
     * synchronized method on this service, deinit(boolean).
     */
    private synchronized void initLiveManager(long myUid, int sdkType) {
        selectLiveManager(sdkType);
        mLiveManager.init(myUid);
    }

    /**
     * Looks up the type and falls back to key 1 when it is absent; for example, sdkType 5 finds no
     * entry, so key 1 is selected and a debug line is logged.
     */
    private void selectLiveManager(int sdkType) {
        LiveManager manager = mLiveManagers.get(sdkType);
        if (manager != null) {
            mLiveManager = manager;
        } else {// 找不到对应sdk时使用默认sdk
            mLiveManager = mLiveManagers.get(1);
            Logger.debug("LiveService", "this sdkType %d is not exist !!, set the tencent-tmg as default sdk!", sdkType);
        }
    }

    @Override
    public void setLiveManger(int sdkType) {
        selectLiveManager(sdkType);
    }

    @Override
    public void init(long userId, boolean isInitAll) {
        mUserId = userId;
        Logger.debug("LiveService", "onlogin call sdk-init  uid = %d, isAllInit:%b",
                mUserId, isInitAll);
        // With isInitAll, every manager gets init(userId) but the selection is unchanged;
        // otherwise key 1 is selected and only that manager is initialised.
        if (isInitAll) {
            initAllManagers(userId);
        } else {
            initLiveManager(userId, 1);
        }
    }

    @Override
    public void init(long userId) {

    }

    private void initAllManagers(long uid) {
        for (int i = 0, size = mLiveManagers.size(); i < size; i++) {
            mLiveManagers.valueAt(i).init(uid);
        }
    }

    @Override
    public void deinit() {

    }

    @Override
    public synchronized void deinit(boolean isDeinitAll) {
        Logger.info("LiveService", "deinit...");
        // With false, only the currently selected manager is deinitialised.
        if (isDeinitAll) {
            deinitAllManagers();
        } else {
            mLiveManager.deinit();
        }
    }

    private void deinitAllManagers() {
        for (int i = 0, size = mLiveManagers.size(); i < size; i++) {
            mLiveManagers.valueAt(i).deinit();
        }
    }

    @Override
    public void onLogout() {
        // Without a handler, the logout work runs synchronously on the calling thread instead of
        // being posted.
        if (mHandler != null) {
            mHandler.post(mLogout);
        } else {
            mLogout.run();
        }
    }

    @Override
    public void joinChannel(final ChannelBuilder channelBuilder, final JoinCallback joinCallback) {
        // A null builder fails at once on the caller's thread; everything else happens later on
        // the handler thread.
        if (channelBuilder == null) {
            throw new RuntimeException("channelBuilder is not initialize");
        }

        Logger.info("LiveService", "joinChannel  , uid = " + mUserId);

        // Posted, so manager selection, session writes and the join all run on the handler thread
        // as one queued step.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("LiveService", "joinChannel(uid:%s,roomId:%s,master:%b,roomType:%s)",
                        channelBuilder.getUid(), channelBuilder.getChannelName(), channelBuilder.isMaster(),
                        channelBuilder.getAudioProfile());
                // Order matters inside this runnable. The manager is selected and initialised
                // first, then the builder and session fields are filled, and only then is the
                // manager's joinChannel called, so anything it reads from the shared session is
                // already set for this channel.
                initLiveManager(channelBuilder.getUid(), channelBuilder.getSdkType());
                setChannelBuilder(channelBuilder);

                mLiveSession.setJoinCallback(joinCallback);
                mLiveSession.setChannelName(channelBuilder.getChannelName());
                mLiveSession.setUid(channelBuilder.getUid());
                mLiveSession.setBroadcaster(channelBuilder.isMaster());
                mLiveSession.setAudioProfile(channelBuilder.getAudioProfile());
                mLiveSession.setAppId(channelBuilder.getAppId());
                mLiveSession.setVolumeLevel(channelBuilder.getSdkType());
                mLiveSession.setToken(channelBuilder.getToken());

                mLiveManager.joinChannel();
            }
        });
    }

    @Override
    public void joinChannel() {

    }

    @Override
    public void setHandler(Handler handler) {
        // Stores the handler used for posted commands and hands the same one to every registered
        // manager.
        mHandler = handler;
        for (int i = 0, size = mLiveManagers.size(); i < size; i++) {
            mLiveManagers.valueAt(i).setHandler(mHandler);
        }
    }

    @Override
    public int getSdkType() {
        return 0;
    }

    @Override
    public LiveSession getLiveSession() {
        return mLiveSession;
    }

    @Override
    public LiveManager getLiveManager() {
        return mLiveManager;
    }

    /**
     * Exposes the live array itself, so callers can see or change the registered managers.
     */
    public SparseArray<LiveManager> getLiveManagers() {
        return mLiveManagers;
    }

    @Override
    public ChannelBuilder getChannelBuilder() {
        return mChannelBuilder;
    }

    public void setChannelBuilder(ChannelBuilder channelBuilder) {
        this.mChannelBuilder = channelBuilder;
    }

    public void joinChannel(final JoinCallback joinCallback) {
        // Reuses the builder stored by the last joinChannel(builder, callback); if none has been
        // set, the null check there throws.
        joinChannel(mChannelBuilder, joinCallback);
    }

    @Override
    public void leaveChannel() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.leaveChannel();
                // The reset follows leaveChannel in the same runnable, so the manager's leave
                // still sees this channel's values before every field returns to its default.
                mLiveSession.resetState();
            }
        });
    }

    @Override
    public void switchRole(final boolean isBroadcaster) {
        // Posted; the base manager's switchRole writes the broadcaster flag to the shared session.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.switchRole(isBroadcaster);
            }
        });
    }

    @Override
    public boolean isBroadcaster() {
        // Read directly on the caller's thread, so it may not yet reflect a switchRole that is
        // still queued on the handler.
        return mLiveManager.isBroadcaster();
    }

    @Override
    public boolean isOW() {
        return mLiveManager.isOW();
    }

    @Override
    public boolean isInitTMGEngine() {
        return mLiveManager.isInitTMGEngine();
    }

    @Override
    public void enableMic() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.enableMic();
            }
        });
    }

    @Override
    public void disableMic() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.disableMic();
            }
        });
    }

    @Override
    public void changeAudioProfile(final int profile) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.changeAudioProfile(profile);
            }
        });
    }

    @Override
    public void startAccompany(final String fileName, final boolean playback,
                               final boolean loopback,
                               final int replace) {
        // The arguments are captured as finals so the posted runnable sees the values of this
        // call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.startAccompany(fileName, playback, loopback, replace);
            }
        });
    }

    @Override
    public void stopAccompany(final int count) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.stopAccompany(count);
            }
        });
    }

    @Override
    public void renewToken(final String token) {
        // Token renewal is queued behind any earlier posted command, such as a pending join.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.renewToken(token);
            }
        });
    }

    @Override
    public void adjustRecordingSignalVolume(final int volume) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.adjustRecordingSignalVolume(volume);
            }
        });
    }

    @Override
    public void enableNoiseReduce(final boolean enable, final long mic) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.enableNoiseReduce(enable, mic);
            }
        });
    }

    @Override
    public void enableEchoRemove(final boolean enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.enableEchoRemove(enable);
            }
        });
    }

    @Override
    public void enableMicEnforce(final boolean enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.enableMicEnforce(enable);
            }
        });
    }

    @Override
    public int resume() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.resume();
            }
        });
        // Returns 0 at once; the manager's own result is discarded because the call runs later on
        // the handler.
        return 0;
    }

    @Override
    public int pause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.pause();
            }
        });
        return 0;
    }

    @Override
    public void setSoundType(final SoundEffect soundEffect) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.setSoundType(soundEffect);
            }
        });
    }

    @Override
    public boolean isConnected() {
        return mLiveManager.isConnected();
    }

    @Override
    public void onConnectLost() {
        // Called directly, not posted, so the manager's session update happens on the caller's
        // thread.
        mLiveManager.onConnectLost();
    }

    @Override
    public int pauseAccompany() {
        // Unlike the other posted commands, this one checks for a missing handler; without one it
        // does nothing but return 0.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLiveManager.pauseAccompany();
                }
            });
        }
        return 0;
    }

    @Override
    public int resumeAccompany() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.resumeAccompany();
            }
        });
        return 0;
    }

    @Override
    public long getAccompanyFileTotalTimeByMs() {
        // Accompaniment position queries and seeking go straight to the current manager and return
        // its value synchronously.
        return mLiveManager.getAccompanyFileTotalTimeByMs();
    }

    @Override
    public long getAccompanyFileCurrentPlayedTimeByMs() {
        return mLiveManager.getAccompanyFileCurrentPlayedTimeByMs();
    }

    @Override
    public boolean isAccompanyPlayEnd() {
        return mLiveManager.isAccompanyPlayEnd();
    }

    @Override
    public int setAccompanyFileCurrentPlayedTimeByMs(int timeMs) {
        return mLiveManager.setAccompanyFileCurrentPlayedTimeByMs(timeMs);
    }

    @Override
    public void adjustPlaybackSignalVolume(final int volume) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.adjustPlaybackSignalVolume(volume);
            }
        });
    }

    @Override
    public void adjustAudioMixingVolume(final int volume) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.adjustAudioMixingVolume(volume);
            }
        });
    }

    @Override
    public void enableInEarMonitoring(final boolean enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.enableInEarMonitoring(enable);
            }
        });
    }

    @Override
    public void muteLocalAudioStream(final boolean muted) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.muteLocalAudioStream(muted);
            }
        });
    }

    @Override
    public void muteRemoteAudioStream(final long uid, final boolean muted) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.muteRemoteAudioStream(uid, muted);
            }
        });
    }

    @Override
    public void muteAllRemoteAudioStreams(final boolean muted) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveManager.muteAllRemoteAudioStreams(muted);
            }
        });
    }

    @Override
    public void enableLastmileTest() {
        mLiveManager.enableLastmileTest();
    }

    @Override
    public void disableLastmileTest() {
        mLiveManager.disableLastmileTest();
    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        // Delegates to the current manager, so the list depends on which SDK type is selected.
        return mLiveManager.getSoundEffectList();
    }
}
