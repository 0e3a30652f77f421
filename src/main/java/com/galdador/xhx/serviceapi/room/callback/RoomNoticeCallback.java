package com.galdador.xhx.serviceapi.room.callback;

/**
 * Room announcement updates, details, refresh and visibility changes.
 */
public interface RoomNoticeCallback {
    /**
     * 房间公告更新
     */
    void onNotice(long uid, String name);

    void onNoticeDetail(long id, String desc, int type, String title, String url, int time);

    void onNoticeUpdate(long id, String name);

    void onNoticeRefresh();

    void onNoticeShow();

    void onNoticeHide();
}
