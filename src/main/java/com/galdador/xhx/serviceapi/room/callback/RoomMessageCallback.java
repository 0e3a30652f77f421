package com.galdador.xhx.serviceapi.room.callback;

import com.galdador.xhx.serviceapi.room.bean.PresenterWelcomInfoBean;

import app.proto2.RoomProtos2;

/**
 * Room setting requests (admins, presidents, welcome info, room images, reception, password and
 * room settings) and the keyword player search; results are posted as RoomEvents.
 */
public interface RoomMessageCallback {

    /**
     * Requests the room's admin list.
     */
    void getAdminList();

    /**
     * Requests the room's password.
     */
    void getRoomPassword();

    /**
     * Requests the online players from which a president is set.
     */
    void getPresidentPlayers();

    /**
     * Requests the room's president list.
     */
    void getPresidentList();

    /**
     * Requests the president welcome settings.
     */
    void getPresidentWelcomeInfo();

    void setRoomAdmin(long playerId, int adminType);

    void changeRoomImages(long friendId, long imageId);

    void setPresident(long playerId, int opt);

    void setPresidentWelcomeInfo(PresenterWelcomInfoBean bean);

    void searchByKeyword(int page, int pageSize, String keyWord);

    void getRoomIntimateHeartbeatConfig();

    /**
     * 查询房间图片
     */
    void queryRoomImages(long friendId);

    void setReception(String reception);

    void setRoomSetting(RoomProtos2.PlayerAction action);
}
