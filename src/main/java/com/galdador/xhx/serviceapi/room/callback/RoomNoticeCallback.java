package com.galdador.xhx.serviceapi.room.callback;

/**
 * Room user list loading, and the by-player-id room request (40042) that hall broadcasts send.
 */
public interface RoomNoticeCallback {
    /**
     * 房间公告更新
     */
    void onNotice(long playerId, String msgInfo);

    void onNoticeDetail(long playerId, String returnContent, int type, String joinSubject, String joinSponsor, int viewType);

    void onNoticeUpdate(long playerId, String msgInfo);

    /**
     * Reloads the room user list from the first page.
     */
    void refreshUserList();

    /**
     * Loads the next page of the room user list.
     */
    void loadMoreUserList();

    void onNoticeHide();
}
