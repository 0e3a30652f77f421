/*
 * Declares one callback for each seat-related event that ChairEventRelay takes from the event bus
 * and passes on unchanged. The events cover seat occupancy, the seat queue, speak and audio bans,
 * moves, charm, name and icon updates, admin actions and seat limits. Most parameters are room
 * protocol messages; two are live audio events and two are room client events. The relay holds a
 * single implementation and calls it only after a null check.
 */
package com.galdador.xhx.service.room.chairevent;

import com.qualara.lib.liveapi.LiveEvents;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import app.proto2.RoomProtos2;

/**
 * 座位监听.
 */
public interface ChairEventListener {

    void chairPlayerChange(RoomProtos2.ChairInfo2 reponse);

    void chairPlayerLeave(RoomProtos2.ChairOperation reponse);

    void optChairQueue(RoomProtos2.QueueUpdate push);

    /**
     * 座位状态改变.
     */
    void chairStatusChange(RoomProtos2.ChairStatus chair);

    void chairSpeakChange(RoomProtos2.BanSpeakInfo info);


    void chairAudioChange(RoomProtos2.ChairStatusRequest req);

    void chairSpeakOnOffEvent(RoomProtos2.ChairSpeakToggle chairSpeakToggle);

    /**
     * 座位移动变化.
     */
    void onChairMoveChange(RoomProtos2.PlayerChairCharm playerChairCharm);

    void onAccompanyOnOffEvent(RoomProtos2.AccompanyToggle musicBanInfo);

    /**
     * Takes an event from the live audio library rather than a room protocol message.
     */
    void onAudioUserOffline(LiveEvents.UserOfflineEvent event);

    /**
     * Receives the same AudioVolumeEvent type that RoomAudioManager.onRemoteAudioMute handles,
     * since both subscribe to it.
     */
    void onTMGSpeakerBackEvent(LiveEvents.AudioVolumeEvent listener);

    void onUserInRoomNameChange(RoomEvents.RoomPlayerNameEvent event);

    void onUserInRoomIconChange(RoomEvents.RoomPlayerIconEvent event);

    void roomSettingEvent(RoomProtos2.RoomAction roomSettingResponse);

    /**
     * 关系列表更新.
     */
    void intimateChairListUpdate(RoomProtos2.IntimateListMessage push);

    void broadcastChairAdminOpt(RoomProtos2.OperationInfo operationInfo);

    void broadcastChairBanQueue(RoomProtos2.BanQueueState banQueueState);

    void broadcastClearChairQueue(RoomProtos2.EmptyPoll operationInfo);

    void broadcastAddChairQueue(RoomProtos2.UnsignedTypeMessage operationInfo);

    void broadcastChairButton(RoomProtos2.ChairButtonState dynamicChairInfo);

    void broadcastChairChangeCharm(RoomProtos2.PlayerCharm dynamicChairInfo);

    void limitSitChairEvent(RoomProtos2.ErrorResponse response);

    void clanChairLimit(RoomProtos2.ClanChairLimit clanChairLimit);
}
