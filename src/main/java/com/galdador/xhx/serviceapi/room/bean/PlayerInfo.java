/*
 * Wraps a RoomProtos2.MemberInfo supplied after construction; getUid reads its id, so
 * setScenePlayer must come first.
 */
package com.galdador.xhx.serviceapi.room.bean;

import app.proto2.RoomProtos2;

public class PlayerInfo {
    protected RoomProtos2.MemberInfo mScenePlayer;

    public PlayerInfo() {
    }

    /**
     * Throws NullPointerException while no member info is set.
     */
    public long getUid() {
        return mScenePlayer.id;
    }

    public RoomProtos2.MemberInfo getScenePlayer() {
        return mScenePlayer;
    }

    public void setScenePlayer(RoomProtos2.MemberInfo scenePlayer) {
        mScenePlayer = scenePlayer;
    }
}
