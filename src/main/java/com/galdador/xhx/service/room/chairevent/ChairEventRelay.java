/*
 * Subscribes to the event bus for seat, queue, ban and live audio events and forwards each one
 * unchanged to a single ChairEventListener chosen through setListener. Every handler drops its
 * event while no listener is set. Only clanChairLimit does work of its own, storing the new seat
 * limit on the room info before forwarding. Because setListener stores a ChairCtrlBase in a
 * ChairEventListener field, the seat controller type must implement that interface.
 */
package com.galdador.xhx.service.room.chairevent;

import com.qualara.lib.liveapi.LiveEvents;
import com.dalvenix.core.EventBus;
import com.galdador.xhx.service.room.activity.BaseRoomService;
import com.galdador.xhx.service.room.chair.ctrl.ChairCtrlBase;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;

/**
 * 房间座位事件.
 */
public class ChairEventRelay extends BaseRoomService {
    /**
     * Single target for all forwarded events; each setListener call replaces it rather than adding
     * another.
     */
    private ChairEventListener listener;

    public void setListener(ChairCtrlBase l) {
        // Registers with the bus on each call; events that arrive before the listener field is set
        // are dropped by the null checks.
        EventBus.register(this);
        listener = l;
    }

    @Subscribe
    public void chairPlayerChange(RoomProtos2.ChairInfo2 reponse) {
        // The same null check guards every handler below: with no listener the event is discarded,
        // not queued.
        if (listener != null) {
            listener.chairPlayerChange(reponse);
        }
    }

    @Subscribe
    public void chairPlayerLeave(RoomProtos2.ChairOperation reponse) {
        if (listener != null) {
            listener.chairPlayerLeave(reponse);
        }
    }

    @Subscribe
    public void optChairQueue(RoomProtos2.QueueUpdate push) {
        if (listener != null) {
            listener.optChairQueue(push);
        }
    }

    /**
     * 座位状态改变.
     */
    @Subscribe
    public void chairStatusChange(RoomProtos2.ChairStatus chair) {
        if (listener != null) {
            listener.chairStatusChange(chair);
        }
    }

    @Subscribe
    public void chairSpeakChange(RoomProtos2.BanSpeakInfo info) {
        if (listener != null) {
            listener.chairSpeakChange(info);
        }
    }

    @Subscribe
    public void chairAudioChange(RoomProtos2.ChairStatusRequest req) {
        if (listener != null) {
            listener.chairAudioChange(req);
        }
    }

    @Subscribe
    public void chairSpeakOnOffEvent(RoomProtos2.ChairSpeakToggle chairSpeakToggle) {
        if (listener != null) {
            listener.chairSpeakOnOffEvent(chairSpeakToggle);
        }
    }

    /**
     * 座位移动变化.
     */
    @Subscribe
    public void onChairMoveChange(RoomProtos2.PlayerChairCharm playerChairCharm) {
        if (listener != null) {
            listener.onChairMoveChange(playerChairCharm);
        }
    }

    @Subscribe
    public void onAccompanyOnOffEvent(RoomProtos2.AccompanyToggle musicBanInfo) {
        if (listener != null) {
            listener.onAccompanyOnOffEvent(musicBanInfo);
        }
    }

    @Subscribe
    public void onAudioUserOffline(LiveEvents.UserOfflineEvent event) {
        if (listener != null) {
            listener.onAudioUserOffline(event);
        }
    }

    @Subscribe
    public void onTMGSpeakerBackEvent(LiveEvents.AudioVolumeEvent event) {
        if (listener != null) {
            listener.onTMGSpeakerBackEvent(event);
        }
    }

    @Subscribe
    public void onUserInRoomNameChange(RoomEvents.RoomPlayerNameEvent event) {
        if (listener != null) {
            listener.onUserInRoomNameChange(event);
        }
    }

    @Subscribe
    public void onUserInRoomIconChange(RoomEvents.RoomPlayerIconEvent event) {
        if (listener != null) {
            listener.onUserInRoomIconChange(event);
        }
    }

    @Subscribe
    public void roomSettingEvent(RoomProtos2.RoomAction roomSettingResponse) {
        if (listener != null) {
            listener.roomSettingEvent(roomSettingResponse);
        }
    }

    /**
     * 关系列表更新.
     */
    @Subscribe
    public void intimateChairListUpdate(RoomProtos2.IntimateListMessage push) {
        if (listener != null) {
            listener.intimateChairListUpdate(push);
        }
    }

    @Subscribe
    public void broadcastChairAdminOpt(RoomProtos2.OperationInfo operationInfo) {
        if (listener != null) {
            listener.broadcastChairAdminOpt(operationInfo);
        }
    }

    @Subscribe
    public void broadcastChairBanQueue(RoomProtos2.BanQueueState banQueueState) {
        if (listener != null) {
            listener.broadcastChairBanQueue(banQueueState);
        }
    }

    @Subscribe
    public void broadcastClearChairQueue(RoomProtos2.EmptyPoll operationInfo) {
        if (listener != null) {
            listener.broadcastClearChairQueue(operationInfo);
        }
    }

    @Subscribe
    public void broadcastAddChairQueue(RoomProtos2.UnsignedTypeMessage operationInfo) {
        if (listener != null) {
            listener.broadcastAddChairQueue(operationInfo);
        }
    }

    @Subscribe
    public void broadcastChairButton(RoomProtos2.ChairButtonState dynamicChairInfo) {
        if (listener != null) {
            listener.broadcastChairButton(dynamicChairInfo);
        }
    }

    @Subscribe
    public void broadcastChairChangeCharm(RoomProtos2.PlayerCharm dynamicChairInfo) {
        if (listener != null) {
            listener.broadcastChairChangeCharm(dynamicChairInfo);
        }
    }

    @Subscribe
    public void limitSitChairEvent(RoomProtos2.ErrorResponse response) {
        // Every ErrorResponse posted on the bus reaches limitSitChairEvent; any filtering by error
        // kind is left to the listener.
        if (listener != null) {
            listener.limitSitChairEvent(response);
        }
    }

    @Subscribe
    public void clanChairLimit(RoomProtos2.ClanChairLimit clanChairLimit) {
        if (listener != null) {
            // The seat limit is written to the room info before the listener runs, so the listener
            // already sees the new chair count. RoomAudioManager passes that count to
            // resolveAudioProfile on its next join. With no listener set, the count is not updated
            // either.
            getRoom().getRoomInfo().setChairCount(clanChairLimit.clanChairLimitStatus);
            listener.clanChairLimit(clanChairLimit);
        }
    }
}
