/*
 * Seat controller in which only seat index 1 counts, including for sound: the self member's seat
 * flags and mic state are derived from that seat alone, and sound changes are recorded only for
 * its player. Readiness depends only on seat 1, no rank is ever assigned, and speaking needs the
 * current user's own speak switch. Speak and accompaniment toggles for seat 1's player are written
 * directly before the base handling runs. Lists with fewer than two seats skip every seat 1 step,
 * and most of these methods then leave state unchanged.
 */
package com.galdador.xhx.service.room.chair.ctrl;

import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.service.room.chair.RoomChairCtrl;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import java.util.List;

import app.proto2.RoomProtos2;

/**
 * 只以1号麦位为准的麦位控制，声音状态也只跟随1号麦位
 */
public class ChairCtrlMasterSound extends ChairCtrlBase {

    public ChairCtrlMasterSound(RoomHolder room, RoomChairCtrl chairCtrl) {
        super(room, chairCtrl);
    }

    @Override
    protected void updateMasterInfo(long userId) {
        List<ChairBean> chairList = this.room.getRoomAction().getSeats();
        if (chairList.size() > 1) {
            RoomProtos2.Chair chair = chairList.get(1).getChair();
            Logger.debug(logTag, "updateMasterInfo by : %s", chair);
            if (chair.player != null && userId == chair.player.id) {
                room.getSelfMember().setOnChair(true);
                room.getSelfMember().setLocked(true);
                room.getSelfMember().setBanSpeak(chair.player.chairBanSpeak);
                room.getSelfMember().setSpeakOnOff(chair.player.chairSpeakOnoff);
            } else {
                room.getSelfMember().setOnChair(false);
                room.getSelfMember().setLocked(false);
                room.getSelfMember().setBanSpeak(false);
                room.getSelfMember().setSpeakOnOff(false);
            }

            room.getSelfMember().setMicOff(!(chair.audio == 1));
        }

        this.notifyRoomInfo();
    }

    @Override
    public void refreshState() {
        // Readiness is always false and rank always -1, whatever the seats hold.
        room.getRoomAction().setAllChairsReady(false);
        room.getSelfMember().setSelfRankIndex(-1);
    }

    @Override
    public void chairSpeakOnOffEvent(RoomProtos2.ChairSpeakToggle proto) {
        List<ChairBean> chairList = room.getRoomAction().getSeats();
        // Applies only when seat 1's player is the target; the base handler then updates the same
        // player again by user lookup and posts the event.
        if (chairList.size() > 1) {
            RoomProtos2.Chair chair = chairList.get(1).getChair();
            if (chair.player != null && proto.targetId == chair.player.id) {
                chair.player.chairSpeakOnoff = proto.chairSpeakOnoff;
            }
        }
        super.chairSpeakOnOffEvent(proto);
    }

    @Override
    public void onAccompanyOnOffEvent(RoomProtos2.AccompanyToggle proto) {
        List<ChairBean> chairList = room.getRoomAction().getSeats();
        // Same rule as the speak toggle: only seat 1's player is updated here, then the base
        // handler runs.
        if (chairList.size() > 1) {
            RoomProtos2.Chair chair = chairList.get(1).getChair();
            if (chair.player != null && proto.targetId == chair.player.id) {
                chair.player.accompanyOnoff = proto.accompanyOnoff ;
            }
        }

        super.onAccompanyOnOffEvent(proto);
    }


    @Override
    protected void onSoundChange(long uid, boolean speaking) {
        List<ChairBean> chairList = room.getRoomAction().getSeats();

        if (chairList.size() > 1) {
            RoomProtos2.Chair chair = chairList.get(1).getChair();
            if (chair != null && chair.player != null && uid == chair.player.id) {
                chair.player.soundOnoff = speaking;
                EventDispatcher.post(new RoomEvents.ChairSoundChangeEvent(chair));
            }
        }
    }

    @Override
    public boolean allChairsReady() {
        List<ChairBean> chairList = room.getRoomAction().getSeats();
        // True when there are fewer than two seats or seat 1 is occupied; every other seat is
        // ignored.
        if (chairList.size() > 1) {
            RoomProtos2.Chair chair = chairList.get(1).getChair();
            if (!room.getRoomAction().isSeatOccupied(chair)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean canSpeak() {
        // The room-wide speak permission is not considered.
        return room.getSelfMember().isSpeakOnOff();
    }
}
