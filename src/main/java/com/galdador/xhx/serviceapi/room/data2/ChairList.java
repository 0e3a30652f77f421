/*
 * Holds a room's chair state: owner and boss ids, a mode, an enabled flag, and the chair list that
 * updateChairs rebuilds from other ChairBeans.
 */
package com.galdador.xhx.serviceapi.room.data2;

import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RoomProtos2;

public class ChairList {

    private long ownerId;
    private long bossId;
    private int mode;
    private boolean enabled;
    private List<ChairBean> chairs;

    public ChairList() {
        chairs = new ArrayList<>();
    }

    public List<ChairBean> getChairs() {
        return chairs;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getBossId() {
        return bossId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setBossId(long cId) {
        bossId = cId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void updateChairs(List<ChairBean> chairBeans) {
        // Clearing runs before the loop reads the input, so passing getChairs() itself leaves the
        // list empty.
        chairs.clear();
        // Starts at index 1, so the input's first entry is not copied. Four beans give three
        // chairs, and one or zero give none.
        for (int i = 1; i < chairBeans.size(); i++) {
            RoomProtos2.Chair chair = chairBeans.get(i).getChair();
            // Copies goldLevel, player, id, status and operator into a fresh Chair, so reassigning
            // a field of the source chair later does not reach the copy.
            RoomProtos2.Chair ch = new RoomProtos2.Chair();
            ch.goldLevel = chair.goldLevel;
            ch.player = chair.player;
            ch.id = chair.id;
            ch.status = chair.status;
            ch.operator = chair.operator;
            ChairBean chairBean = new ChairBean(ch);
            chairs.add(chairBean);
        }
    }

}
