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

    void onUserStatus(long uid, int state);

    void onUserPair(long uid, long peerUid);

    void onUserRelation(long uid, int action);

    void onPresenterWelcome(PresenterWelcomInfoBean bean);

    void onMessage(int code, int tipButton, String text);

    void onDisconnect();

    /**
     * 房间提示消息
     */
    void onUserMessage(long uid);

    void onNotice(String message);

    void onGiftMessage(RoomProtos2.PlayerAction action);
}
