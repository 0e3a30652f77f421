package com.galdador.xhx.serviceapi.room.callback;

/**
 * Room announcement updates, details, refresh and visibility changes.
 */
public interface RoomNoticeCallback {
    /**
     * 房间公告更新
     */
    void onNotice(long playerId, String msgInfo);

    void onNoticeDetail(long playerId, String returnContent, int type, String joinSubject, String joinSponsor, int viewType);

    void onNoticeUpdate(long playerId, String msgInfo);

    void onNoticeRefresh();

    void onNoticeShow();

    void onNoticeHide();
}
