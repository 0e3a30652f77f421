package com.galdador.xhx.serviceapi.room.callback;

import com.galdador.xhx.serviceapi.room.bean.PresenterWelcomInfoBean;

import app.proto2.RoomProtos2;

/**
 * Room lifecycle, user, message, gift and disconnect notifications.
 */
public interface RoomMessageCallback {

    /**
     * 用户进房
     */
    void onEnterRoom();

    /**
     * 踢出房间
     */
    void onLeaveRoom();

    /**
     * 房间数据加载完毕
     */
    void onLoadComplete();

    /**
     * 房间刷新
     */
    void onRefreshRoom();

    /**
     * 房间清理
     */
    void onClearRoom();

    void setRoomAdmin(long playerId, int adminType);

    void changeRoomImages(long friendId, long imageId);

    void setPresident(long playerId, int opt);

    void onPresenterWelcome(PresenterWelcomInfoBean bean);

    void onMessage(int page, int pageSize, String keyWord);

    void onDisconnect();

    /**
     * 查询房间图片
     */
    void queryRoomImages(long friendId);

    void setReception(String reception);

    void onGiftMessage(RoomProtos2.PlayerAction action);
}
