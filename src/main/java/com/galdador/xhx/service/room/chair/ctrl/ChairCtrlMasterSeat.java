/*
 * Seat controller in which only seat index 1 counts: readiness depends on that seat alone, no rank
 * is ever assigned, and the current user may speak only when their own speak switch is on. Speak
 * and accompaniment toggles aimed at seat 1's player are written to that seat directly, and then
 * the base handling runs as usual.
 */
package com.galdador.xhx.service.room.chair.ctrl;

import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.service.room.chair.RoomChairCtrl;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import java.util.List;

import app.proto2.RoomProtos2;

/**
 * 只以1号麦位为准的麦位控制
 */
public class ChairCtrlMasterSeat extends ChairCtrlBase {

    public ChairCtrlMasterSeat(RoomHolder room, RoomChairCtrl chairCtrl) {
        super(room, chairCtrl);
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
        // Index 1 is a position in the seat list; the update needs at least two seats and only
        // applies when seat 1's player is the target.
        if (chairList != null && chairList.size() > 1) {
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
        // Unlike the speak handler, the list is not checked for null before its size is read.
        if (chairList.size() > 1) {
            RoomProtos2.Chair chair = chairList.get(1).getChair();
            if (chair.player != null && proto.targetId == chair.player.id) {
                chair.player.accompanyOnoff = proto.accompanyOnoff;
            }
        }

        super.onAccompanyOnOffEvent(proto);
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
