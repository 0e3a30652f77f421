package com.galdador.xhx.service.room.chair.ctrl;

/**
 * 麦位内部通知
 */
public interface ChairCallback {
    /**
     * Called with the two seat positions involved in a swap; ChairCtrlBase passes both to its own
     * callback unchanged.
     */
    void onSeatSwap(int seatPos1, int seatPos2);

    /**
     * 发送房间消息
     *
     * @param userId
     * @param type
     * @param msg
     */
    void onUserMessage(long userId, int type, String msg);

    /*发言开关消息*/
    void onSpeakerToggle(boolean enabled);

    /*用户上麦麦开关*/
    void onMicToggle(boolean isOnChair, long operatorId);

    /*座位开关麦*/
    void onSeatMicToggle(int pos, boolean pauseAudio);

    void onUserNotice(long userId, int type, String msg);


    /*发言开关*/
    void onMuteToggle(boolean enabled);

}
