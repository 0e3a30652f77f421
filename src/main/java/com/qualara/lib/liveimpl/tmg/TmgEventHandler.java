/*
 * Receives TMG SDK callbacks, moves each one onto the manager's handler, and turns it into either
 * a manager call (room enter, exit, disconnect, room type change) or an EventBus post
 * (accompaniment end, microphone toggles, network quality, per-user volume). handleEvent reads the
 * Intent through TmgEventParser, which returns shared holder objects, so each case uses the parsed
 * fields straight away. Room-result cases treat a result of 0 as success; the parser defaults a
 * missing result to -1, so a missing code counts as a failure.
 */
package com.qualara.lib.liveimpl.tmg;

import android.content.Intent;
import android.os.Bundle;

import com.qualara.lib.liveapi.LiveEvents;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.ClickFilter;
import com.tencent.TMG.ITMGContext;

public class TmgEventHandler extends ITMGContext.ITMGDelegate
{
    /**
     * Set once by the constructor; every manager callback below goes through it.
     */
    private TmgLiveManager mManager;
    
    private String mTag = "TMGEventHandler";
    
    public TmgEventHandler(TmgLiveManager manager)
    {
        this.mManager = manager;
    }
    
    // 事件转到管理器的Handler上处理
    @Override
    public void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent intent)
    {
        // Re-posting means handleEvent and the manager callbacks it triggers run on the manager
        // handler's thread rather than on the thread the SDK calls from.
        mManager.getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                handleEvent(type, intent);
            }
        });
    }
    
    /**
     * Dispatches on the event type; types without a case fall to default and are ignored.
     */
    public void handleEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent intent)
    {
        if (mManager == null)
        {
            Logger.warn(mTag, "OnEvent mTMGManager is null.");
            return;
        }
        TmgEventParser.ResultInfo resultInfo;
        switch(type)
        {
            case ITMG_MAIN_EVENT_TYPE_ENTER_ROOM: //收到进房间事件
                resultInfo = TmgEventParser.parseResult(intent);
                if (resultInfo != null)
                {
                    Logger.info(mTag, "OnEvent enter room, result code: " + resultInfo.result + ", result msg: " + resultInfo.errorInfo);
                    // Example: result 0 calls onJoinChannelSuccess; a missing result extra parses
                    // as -1 and calls onJoinChannelFail(-1).
                    if (resultInfo.result == 0)
                    {
                        mManager.onJoinChannelSuccess();
                    } else
                    {
                        mManager.onJoinChannelFail(resultInfo.result);
                    }
                }
                break;
            case ITMG_MAIN_EVENT_TYPE_EXIT_ROOM: //退出房间事件
                // Runs before the result is parsed and whatever its code, so any exit event clears
                // the manager's in-room flag and lets a waiting join go ahead.
                mManager.onLeaveChannelSuccess();
                resultInfo = TmgEventParser.parseResult(intent);
                if (resultInfo != null)
                {
                    Logger.info(mTag, "OnEvent exit room , result code: " + resultInfo.result + ", result msg: " + resultInfo.errorInfo);
                }
                break;
            // 切换房间的类型
            case ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_TYPE:
                TmgEventParser.RoomTypeResult roomResult = TmgEventParser.parseRoomTypeResult(intent);
                if (roomResult != null)
                {
                    Logger.info(mTag, "OnEvent change room type result, result code: " + roomResult.result + ", result msg: " + roomResult.errorInfo);
                    // Only a successful change (result 0) is forwarded; a failed change is logged
                    // and otherwise dropped.
                    if (roomResult.result == 0)
                    {
                        mManager.onChangeRoomType(roomResult.roomType);
                    }
                }
                break;
            //房间异常断开
            case ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT:
                resultInfo = TmgEventParser.parseResult(intent);
                if (resultInfo != null)
                {
                    Logger.info(mTag, "OnEvent room is disconnect, error code: " + resultInfo.result + ", error msg: " + resultInfo.errorInfo);
                    // The event itself means the room connection dropped, whatever the error code.
                    mManager.onConnectLost();
                }
                break;
            // 背景音播放完成的回调
            case ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH:
                TmgEventParser.AccompanyResult accompanyResult = TmgEventParser.parseAccompanyResult(intent);
                if (accompanyResult != null)
                {
                    Logger.info(mTag, "OnEvent room is disconnect, result code: " + accompanyResult.result+ ", result filePath: " + accompanyResult.filePath);
                    // Only a zero result posts the mixing-finished event; a nonzero result is only
                    // logged.
                    if (accompanyResult.result == 0)
                    {
                        onAccompanyFinish();
                    }
                }
                break;
            //用户进房间、退房间或开关麦克风的事件通知
            case ITMG_MAIN_EVNET_TYPE_USER_UPDATE:
                TmgEventParser.UserUpdateInfo userUpdate = TmgEventParser.parseUserUpdate(intent);
                if (userUpdate != null)
                {
                    // Event ids 1, 2, 5 and 6 map to join, leave, mic on and mic off; any other id
                    // is ignored.
                    if (userUpdate.eventId == 1) // 进入房间
                    {
                        onPlayerJoin(userUpdate.userList);
                    } else if (userUpdate.eventId == 2) // 离开房间
                    {
                        onPlayerLeave(userUpdate.userList);
                    } else if (userUpdate.eventId == 5) // 开启麦克风
                    {
                        onPlayerStartSound(userUpdate.userList);
                    } else if (userUpdate.eventId == 6) // 关闭麦克风
                    {
                        onPlayerStopSound(userUpdate.userList);
                    }
                }
                break;
            //收到网络特质信息
            case ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY:
                TmgEventParser.QualityInfo qualityInfo = TmgEventParser.parseQuality(intent);
                if (qualityInfo != null)
                {
                    onNetworkQuality(qualityInfo);
                }
                break;
            //房间语音音量发生变化
            case ITMG_MAIN_EVNET_TYPE_USER_VOLUMES:
                // Each extra key is a user id in decimal and its value an Integer volume; for
                // example key "1001" with 35 posts a volume event for uid 1001 at 35. A key that
                // does not parse as a long is skipped by the catch and the loop goes on.
                Bundle bundle = intent.getExtras();
                if (bundle != null)
                {
                    for(String key : bundle.keySet())
                    {
                        try
                        {
                            onUserVolume(Long.parseLong(key), (Integer)bundle.get(key));
                        } catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Posted on the bus so listeners of the shared live events learn that the background music
     * ended.
     */
    private void onAccompanyFinish()
    {
        Logger.info("LiveService", "onAccompanyFinish");
        EventBus.post(new LiveEvents.AudioMixingFinishedEvent());
    }
    
    /**
     * 房间发生变化时调用
     * @param userList 进入房间的用户
     */
    private void onPlayerJoin(String[] userList)
    {
        // Only logs; no event is posted for joins, and onPlayerLeave below likewise only logs.
        for (String user : userList)
        {
            Logger.debug("LiveService", "onPlayerJoin  %s", user);
        }
    }
    
    /**
     * 房间发生变化时调用
     * @param userList 房间中离开的用户
     */
    private void onPlayerLeave(String[] userList)
    {
        Logger.info("LiveService", "onPlayerLeave");
    }

    /**
     * 开启麦克风的用户id集合
     */
    private void onPlayerStartSound(String[] userList)
    {
        // Each id becomes a sound event with flag false; a non-numeric id is skipped and the
        // remaining ids are still processed.
        for (String user : userList)
        {
            Logger.debug("LiveService", "onPlayerStartSound %s", user);
            try
            {
                EventBus.post(new LiveEvents.PlayerSoundEvent(Long.parseLong(user), false));
            } catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 关闭麦克风的用户id集合
     */
    private void onPlayerStopSound(String[] userList)
    {
        for (String user : userList)
        {
            Logger.debug("LiveService", "onPlayerStopSound %s", user);
            try
            {
                // Besides the sound event with flag true, a volume event of 0 is posted for the
                // same uid so listeners do not keep a stale level for that user.
                EventBus.post(new LiveEvents.PlayerSoundEvent(Long.parseLong(user), true));
                //音量置为0
                EventBus.post(new LiveEvents.AudioVolumeEvent(Long.parseLong(user), 0));
            } catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 语音通道质量评估。
     * delay: 延时抖动
     * loss: 丢包
     * weight: 质量值
     */
    private void onNetworkQuality(TmgEventParser.QualityInfo qualityInfo)
    {
        // Passes the parsed values through unchanged, in delay, loss, weight order.
        EventBus.post(new LiveEvents.NetworkQualityEvent(qualityInfo.delay, qualityInfo.loss, qualityInfo.weight));
    }
    
    /**
     * A single instance serves every uid, so the gate below applies to all users together, not per
     * user.
     */
    private ClickFilter mClickFilter = new ClickFilter();
    /**
     * 房间语音音量发生变化
     */
    private void onUserVolume(long uid, int volume)
    {

        // Only the log line is gated by the filter with a 3000 argument; the volume event below is
        // posted on every call.
        if (!mClickFilter.isFastClick(3000))
        {
            Logger.info(mTag, String.format("volume --> %s : %s ", uid, volume));
        }

        EventBus.post(new LiveEvents.AudioVolumeEvent(uid, volume));
    }
}
