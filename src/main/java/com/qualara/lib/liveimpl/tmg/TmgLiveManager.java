/*
 * Drives the TMG voice SDK behind the BaseLiveManager interface. init queues configEngine, which
 * creates the SDK context once, registers TmgEventHandler as its delegate, calls Init and starts
 * TmgPoller; joinChannel then runs mJoinTask to enter the room. SDK results come back through the
 * event handler into onJoinChannelSuccess, onLeaveChannelSuccess, onConnectLost and related
 * methods. Most SDK calls are queued on mTaskHandler, and each queued task rechecks the context
 * because destroyTmgEngine may null it first. mLeaveChannel makes a new room entry wait until the
 * previous exit is confirmed.
 */
package com.qualara.lib.liveimpl.tmg;

import android.os.Looper;
import android.text.TextUtils;

import com.qualara.lib.liveapi.LiveEvents;
import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.qualara.lib.liveapi.config.LiveConfig;
import com.qualara.lib.liveimpl.BaseLiveManager;
import com.qualara.lib.liveimpl.LiveSession;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.storage.StorageManager;
import com.dalvenix.core.util.TaskHandler;
import com.tencent.TMG.ITMGAudioCtrl;
import com.tencent.TMG.ITMGContext;
import com.tencent.av.sig.AuthBuffer;

import java.util.List;

/**
 * Tencent GME直播Impl
 */
public class TmgLiveManager extends BaseLiveManager {

    //app id
    private String mAppId;

    /**
     * Bound to the main looper; SDK setup, room entry and exit, and most audio calls are sequenced
     * through it.
     */
    private TaskHandler mTaskHandler = new TaskHandler(Looper.getMainLooper());

    private ITMGContext mTmgContext;

    private ITMGAudioCtrl mAudioCtrl;

    private TmgEventHandler mEventHandler;

    /**
     * True from the end of configEngine until destroyTmgEngine; mJoinTask refuses to join while it
     * is false.
     */
    private boolean mTmgInited;

    /**
     * Created lazily in init if still null.
     */
    private LiveConfig mLiveConfig;

    /**
     * True while not in a room: set false on join success, and true on the exit event and on
     * engine teardown; joins wait while it is false.
     */
    private volatile boolean mLeaveChannel = true;

    private Runnable mJoinTask = new Runnable() {
        @Override
        public void run() {
            // A join before setup has finished fails at once with code -1 through the join
            // callback instead of waiting.
            if (!mTmgInited || mTmgContext == null || mLiveConfig == null) {
                Logger.error("LiveService", "joinChannel mITMGContext or mConstant is null.");
                onJoinChannelFail(-1);
                return;
            }

            // Still in a room: retry every 200 ms until the exit event sets the flag; leaveChannel
            // removes this task, which also stops the retries.
            if (!mLeaveChannel) {
                Logger.warn("LiveService", "!mIsLeaveChannel,can't join now ,delay....");
                mTaskHandler.execute(this, 200);
                return;
            }

            String authKey = mLiveConfig.getAppKey();

            // Missing credentials are treated as a configuration error and throw instead of
            // failing the join callback.
            if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(authKey)) {
                throw new RuntimeException(
                        "NEED TO use your App ID or key, get your own ID at https://cloud.tencent.com/product/gme");
            }
            Logger.info("LiveService", "joinChannel roomType = " + mSession.getAudioProfile()
                    + ", roomId = " + mSession.getChannelName() + ", uid = " + mUserId);
            Logger.debug("LiveService", "joinChannel appId = " + mAppId);
            // mAppId must parse as an integer; the buffer is built from the room name, the user id
            // as a decimal string and the key, the same uid string that configEngine passes to
            // Init.
            byte[] authBuffer = AuthBuffer.getInstance().genAuthBuffer(Integer.valueOf(mAppId),
                    mSession.getChannelName(),
                    String.valueOf(mUserId),
                    authKey);
            // 进入房间
            mTmgContext.EnterRoom(mSession.getChannelName(), mSession.getAudioProfile(), authBuffer);
        }
    };


    public TmgLiveManager(LiveSession liveSession) {
        super(liveSession, 1);
    }

    @Override
    public void init(long uid) {
        super.init(uid);
        // Deferred to mTaskHandler so configEngine runs on the same thread as the other queued SDK
        // calls.
        mTaskHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLiveConfig == null) {
                    mLiveConfig = new LiveConfig();
                }
                mAppId = mLiveConfig.getAppId();

                configEngine();
            }
        });
    }

    private void configEngine() {

        Logger.debug("LiveService", "configEngine  configEngine is need init :%b", mTmgContext == null);
        // Only the first call after construction, or after destroyTmgEngine, builds the engine;
        // later calls just log.
        if (mTmgContext == null) {
            if (TextUtils.isEmpty(mAppId)) {
                throw new RuntimeException(
                        "NEED TO use your App ID, get your own ID at https://cloud.tencent.com/product/gme");
            }
            Logger.info("LiveService", "configEngine TMG SDK configEngine, uid = " + mUserId);
            // Get sdk`s instance
            mTmgContext = ITMGContext.GetInstance(AppConfig.context);
            mAudioCtrl = mTmgContext.GetAudioCtrl();

            // Puts the SDK log under the app's log directory name, inside the parent of the SD
            // card storage dir.
            String logPath = String.format("%s/%s/%s", new Object[]{
                    StorageManager.getInstance().getDir(StorageManager.DirType.SDCard).getParentFile(),
                    Logger.logDirName,
                    "/"
            });
            mTmgContext.SetLogPath(logPath);

            // 设置扬声器播放音量
            mAudioCtrl.SetSpeakerVolume(LiveConfig.SPEAKER_VOLUME);

            // 设置应用版本号
            mTmgContext.SetAppVersion(mLiveConfig.getAppVersion());

            // The delegate routes SDK events back into this manager's callbacks.
            mEventHandler = new TmgEventHandler(this);
            mTmgContext.SetTMGDelegate(mEventHandler);
            mTmgContext.SetRecvMixStreamCount(LiveConfig.RECV_MIX_STREAM_COUNT);
            mTmgContext.SetAdvanceParams("SetSpeakerStreamType", LiveConfig.SPEAKER_STREAM_TYPE);

            // The return code is only logged; mTmgInited is set true whatever it is.
            int ret = mTmgContext.Init(mAppId, String.valueOf(mUserId));

            // Starts periodic Poll calls on the SDK, which destroyTmgEngine stops again.
            TmgPoller.start();
            mTmgInited = true;
            Logger.debug("LiveService", "configEngine appId = " + mAppId + " mUserId: " + mUserId + ",code:" + ret);
        }
    }

    @Override
    public void joinChannel() {
        super.joinChannel();
        long delayMs = 0;
        // Already in a room: leave first and delay the join by 200 ms; mJoinTask itself keeps
        // retrying until the exit event arrives. leaveChannel removes mJoinTask, and it is posted
        // again just below.
        if (!mLeaveChannel) {
            delayMs = 200;
            leaveChannel();
        }
        mTaskHandler.execute(mJoinTask, delayMs);
    }

    @Override
    public void leaveChannel() {
        Logger.info("LiveService", "leaveChannel");
        if (mTmgContext == null) {
            return;
        }
        super.leaveChannel();
        // Drops a queued or retrying join so it cannot enter a room after this leave.
        mTaskHandler.removeCallbacks(mJoinTask);
        // mLeaveChannel is not changed here; it turns true only when the SDK's exit event reaches
        // onLeaveChannelSuccess.
        mTaskHandler.execute(new Runnable() {
            @Override
            public void run() {
                if (mTmgContext != null) {
                    mAudioCtrl.StopTrackingVolume();
                    mTmgContext.ExitRoom();
                }
            }
        });

    }

    public void onJoinChannelSuccess() {
        // Runs on the event handler's thread after an enter-room result of 0.
        Logger.debug("LiveService", "onJoinChannelSuccess  channelId %s", mSession.getChannelName());

        mLeaveChannel = false;
        mSession.setJoined(true);
        EventBus.post(new LiveEvents.ChannelJoinEvent());
        // The join callback fires at most once, because it is cleared after use here and in
        // onJoinChannelFail.
        if (mSession.getJoinCallback() != null) {
            mSession.getJoinCallback().onSuccess();
            mSession.setJoinCallback(null);
        }

        // 按角色开关音频采集
        switchRole(mSession.isBroadcaster());
        // 初始化喇叭数据
        initSpeaker();
        if (mSession.isMicEnabled()) {
            enableMic();
        } else {
            disableMic();
        }
        // Starts volume tracking, which leaveChannel later stops with StopTrackingVolume.
        mAudioCtrl.TrackingVolume(0.5f);
    }

    /**
     * Leaves mLeaveChannel untouched and posts no bus event; only the join callback learns of the
     * failure, for example code -1 from mJoinTask when the engine is not ready.
     */
    public void onJoinChannelFail(int errorCode) {
        Logger.debug("LiveService", "onJoinChannelFail  errorCode is %d", errorCode);
        if (mSession.getJoinCallback() != null) {
            mSession.getJoinCallback().onFailure(errorCode);
            mSession.setJoinCallback(null);
        }
    }

    @Override
    public void onLeaveChannelSuccess() {
        super.onLeaveChannelSuccess();
        // Lets a waiting mJoinTask proceed on its next 200 ms retry.
        mLeaveChannel = true;
    }

    @Override
    public void changeAudioProfile(final int profile) {
        super.changeAudioProfile(profile);
        mTaskHandler.execute(new Runnable() {
            @Override
            public void run() {
                if (mTmgContext != null) {
                    // The outcome arrives later as a change-room-type event, which reaches
                    // onChangeRoomType only when it succeeded.
                    mTmgContext.GetRoom().ChangeRoomType(profile);
                }
            }
        });
    }

    @Override
    public void onConnectLost() {
        Logger.info("LiveService", "onConnectLost ");
        // mLeaveChannel stays false, so a later joinChannel first calls leaveChannel and delays
        // its entry.
        mSession.setJoined(false);
    }

    public void onChangeRoomType(int roomType) {
        // Only logs; the new type is not stored here.
        Logger.debug("LiveService", "onChangeRoomType  roomType is %d", roomType);
    }
    
    @Override
    public void enableMic() {
        super.enableMic();
        // Checked now to avoid queuing when there is no engine, and checked again inside the task
        // because destroyTmgEngine may have nulled mAudioCtrl by the time it runs.
        if (mAudioCtrl != null) {
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    // 开启音频上行
                    if (mAudioCtrl != null) {
                        mAudioCtrl.EnableAudioSend(true);
                    }
                }
            });
        }
    }
    
    @Override
    public void disableMic() {
        super.disableMic();
        if (mAudioCtrl != null) {
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    //关闭音频上行
                    if (mAudioCtrl != null) {
                        mAudioCtrl.EnableAudioSend(false);
                    }
                }
            });
        }
    }

    @Override
    public void adjustAudioMixingVolume(final int volume) {
        super.adjustAudioMixingVolume(volume);
        mTaskHandler.execute(new Runnable() {
            @Override
            public void run() {
                // 背景音音量大小调节
                if (mTmgContext != null) {
                    mTmgContext.GetAudioEffectCtrl().SetAccompanyVolume(volume);
                }
            }
        });
    }

    @Override
    public void enableNoiseReduce(boolean enabled, long delay) {

    }

    @Override
    public void enableEchoRemove(boolean enabled) {

    }


    @Override
    public void enableMicEnforce(boolean enabled) {

    }

    /**
     * 角色切换
     *
     * @param isBroadcaster true: 主播 false:观众
     */
    @Override
    public void switchRole(final boolean isBroadcaster) {
        super.switchRole(isBroadcaster);
        if (mAudioCtrl != null) {
            //按角色开关音频采集设备
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    if (mAudioCtrl != null) {
                        // Broadcasters get the capture device on and audience members get it off;
                        // sending is toggled separately by enableMic and disableMic.
                        mAudioCtrl.EnableAudioCaptureDevice(isBroadcaster);
                    }
                }
            });
        }
    }

    @Override
    public void enableLastmileTest() {

    }

    @Override
    public void disableLastmileTest() {

    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        // The effect list is loaded from this JSON file by the base class loader.
        return loadSoundEffects("yangqi_sound_effect.json");
    }

    /**
     * 设置变声
     */
    @Override
    public void setSoundType(final SoundEffect soundEffect) {
        // soundEffect must be non-null, because its type is read here before the task is queued.
        Logger.debug("LiveService", "setSoundType enabled: %d", soundEffect.getSoundType());
        mTaskHandler.execute(new Runnable() {
            @Override
            public void run() {
                if (mTmgContext != null) {
                    //变声
                    mTmgContext.GetAudioEffectCtrl().SetVoiceType(soundEffect.getSoundType());
                }
            }
        });
    }

    @Override
    public boolean isInitTMGEngine() {
        return mTmgInited;
    }

    @Override
    public void startAccompany(final String path, final boolean isLoopPlay, boolean replace, final int volumePercentage) {
        super.startAccompany(path, isLoopPlay, replace, volumePercentage);
        mTaskHandler.execute(new Runnable() {
            @Override
            public void run() {
                if (mTmgContext != null) {
                    //开启伴奏
                    mTmgContext.GetAudioEffectCtrl().StartAccompany(path, isLoopPlay, volumePercentage);
                }
            }
        });
    }

    @Override
    public void stopAccompany(final int audioMixingFinished) {
        super.stopAccompany(audioMixingFinished);
        mTaskHandler.execute(new Runnable() {
            @Override
            public void run() {
                if (mTmgContext != null) {
                    mTmgContext.GetAudioEffectCtrl().StopAccompany(audioMixingFinished);
                }
            }
        });
    }

    @Override
    public void adjustPlaybackSignalVolume(final int volume) {
        Logger.debug("LiveService", "adjustPlaybackSignalVolume volume: %d", volume);
        // Unlike most setters, this calls the SDK directly on the caller's thread.
        if (mAudioCtrl != null) {
            //设置扬声器音量大小
            mAudioCtrl.SetSpeakerVolume(volume);
        }
    }

    @Override
    public int pauseAccompany() {
        super.pauseAccompany();
        if (mTmgContext != null) {
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    if (mTmgContext != null) {
                        //暂停伴奏
                        mTmgContext.GetAudioEffectCtrl().PauseAccompany();
                    }
                }
            });
        }
        // Always returns 0; the SDK call itself happens later on mTaskHandler. resumeAccompany
        // behaves the same way.
        return 0;
    }

    @Override
    public int resumeAccompany() {
        super.resumeAccompany();
        if (mTmgContext != null) {
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    if (mTmgContext != null) {
                        //恢复伴奏
                        mTmgContext.GetAudioEffectCtrl().ResumeAccompany();
                    }
                }
            });
        }
        return 0;
    }

    @Override
    public long getAccompanyFileTotalTimeByMs() {
        // These queries run synchronously and return 0, or false, when no engine exists.
        return mTmgContext == null ? 0 : mTmgContext.GetAudioEffectCtrl().GetAccompanyFileTotalTimeByMs();
    }

    @Override
    public long getAccompanyFileCurrentPlayedTimeByMs() {
        return mTmgContext == null ? 0 : mTmgContext.GetAudioEffectCtrl().GetAccompanyFileCurrentPlayedTimeByMs();
    }

    @Override
    public boolean isAccompanyPlayEnd() {
        return mTmgContext == null ? false : mTmgContext.GetAudioEffectCtrl().IsAccompanyPlayEnd();
    }

    @Override
    public int setAccompanyFileCurrentPlayedTimeByMs(int timeMs) {
        return mTmgContext == null ? 0 : mTmgContext.GetAudioEffectCtrl().SetAccompanyFileCurrentPlayedTimeByMs(timeMs);
    }

    @Override
    public void enableInEarMonitoring(final boolean enabled) {
        super.enableInEarMonitoring(enabled);
        if (mTmgContext != null) {
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    if (mAudioCtrl != null) {
                        mAudioCtrl.EnableLoopBack(enabled);
                    }
                }
            });
        }
    }

    /**
     * muted为true时扬声器音量设为0，否则设为100
     */
    @Override
    public void muteAllRemoteAudioStreams(final boolean muted) {
        super.muteAllRemoteAudioStreams(muted);
        if (mTmgContext != null) {
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    if (mAudioCtrl != null) {
                        // Works through the speaker volume, so unmuting sets it to 100 and
                        // replaces any level set through adjustPlaybackSignalVolume.
                        mAudioCtrl.SetSpeakerVolume(muted ? 0 : 100);
                    }
                }
            });
        }
    }

    private void initSpeaker() {
        if (mAudioCtrl != null) {
            Logger.info("LiveService", "initSpeaker");
            mTaskHandler.execute(new Runnable() {
                @Override
                public void run() {
                    if (mAudioCtrl != null) {
                        // Turns on playback and receive so remote audio is heard after joining.
                        mAudioCtrl.EnableAudioPlayDevice(true);
                        mAudioCtrl.EnableAudioRecv(true);
                    }
                }
            });
        }
    }

    @Override
    public void deinit() {
        super.deinit();
        Logger.info( "LiveService", "deinit");
        // Pending joins are cancelled before teardown is queued, so no EnterRoom runs against a
        // context being destroyed.
        mTaskHandler.removeCallbacks(mJoinTask);
        destroyTmgEngine();
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean muted) {
        if (mAudioCtrl != null) {
            // Applied immediately rather than queued, and skipped entirely, including the super
            // call, when the audio controller is absent.
            super.muteRemoteAudioStream(uid, muted);
            Logger.debug("LiveService", "muteRemoteAudioStream uid: %d, muted: %b", uid, muted);
            if (muted) {
                //将uid加入mute列表
                mAudioCtrl.AddAudioBlackList(String.valueOf(uid));
            } else {
                //将uid从mute列表中移除
                mAudioCtrl.RemoveAudioBlackList(String.valueOf(uid));
            }
        }
    }

    /**
     * 停止轮询并反初始化TMG SDK
     */
    private void destroyTmgEngine() {
        Logger.info( "LiveService", "destroyTMGEngine");
        // Teardown is queued, so it runs after any SDK calls already waiting on mTaskHandler.
        mTaskHandler.execute(new Runnable() {
            @Override
            public void run() {
                TmgPoller.stop();
                mTmgInited = false;
                if (mTmgContext != null) {
                    mTmgContext.Uninit();
                    mTmgContext = null;
                    mAudioCtrl = null;
                }
                // Reset so that a join after the next init does not wait for an exit event from
                // the destroyed engine.
                mLeaveChannel = true;
            }
        });
    }

    //恢复TMG SDK
    @Override
    public int resume() {
        super.resume();
        // Returns 0 when there is no engine, otherwise the SDK's return code; pause works the same
        // way.
        return mTmgContext == null ? 0 : mTmgContext.Resume();
    }

    //暂停TMG SDK
    @Override
    public int pause() {
        super.pause();
        return mTmgContext == null? 0 : mTmgContext.Pause();
    }
}
