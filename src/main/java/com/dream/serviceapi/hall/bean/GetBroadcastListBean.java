/*
 * Carries one page of broadcasts; status and time can only be set here, while BroadcastPresenter
 * reads the list back.
 */
package com.dream.serviceapi.hall.bean;

import java.util.List;

/**
 * One page of hall broadcasts with the list's status and time.
 */
public class GetBroadcastListBean {
    private int status;
    private long time;
    private List<BroadcastmakeFriendBean> broadcastMakeFriend;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<BroadcastmakeFriendBean> getBroadcastMakeFriend() {
        return broadcastMakeFriend;
    }

    public void setBroadcastMakeFriend(List<BroadcastmakeFriendBean> broadcastMakeFriend) {
        this.broadcastMakeFriend = broadcastMakeFriend;
    }
}
