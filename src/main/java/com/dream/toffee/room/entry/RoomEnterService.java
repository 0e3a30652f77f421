/*
 * Declares room entry and exit operations. There are enterRoom overloads taking a room id with
 * optional owner and name, or a force flag with an extras Bundle, plus entry variants for friend
 * lists, zones and greetings, and jumpRoom and leaveRoom.
 */
package com.dream.toffee.room.entry;

import android.os.Bundle;

/**
 * 房间连接service
 *
 */
public interface RoomEnterService {

    /**
     * 进入房间
     */
    void enterRoom(long roomId);

    /**
     * 进入房间，带房间信息
     */
    void enterRoom(long roomId, long ownerId, String roomName);

    /**
     * 从好友列表进入房间，带房间信息
     */
    void enterRoomFromFriendList(long roomId, long ownerId, String roomName);

    /**
     * 进入房间
     *
     * @param roomId      房间id
     * @param forceEnter  是否强制进入
     * @param enterExtras 进入房间传递的参数
     */
    void enterRoom(long roomId, boolean forceEnter, Bundle enterExtras);

    /**
     * Takes only a room id, with no owner, name or extras.
     */
    void jumpRoom(long roomId);


    /**
     * 离开房间
     */
    void leaveRoom();

    /**
     * Same parameters as enterRoomFromZoneSite, differing only by the entry point it names.
     */
    void enterRoomFromZoneOwner(long roomId, long ownerId, String className);

    void enterRoomFromZoneSite(long roomId, long ownerId, String className);

    /**
     * 进入打招呼房间
     */
    void enterGreetRoom(long roomId, long userId, String headImgUrl, int type);

    /**
     * Greeting overload that carries cover, name and title strings instead of a single head image
     * URL.
     */
    void enterGreetRoom(long roomId, long userId, String cover, String name, String title, int type);
}
