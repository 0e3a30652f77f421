/*
 * Callbacks a room screen implements: refresh, incoming messages, room, player, user, seat and
 * gift details, bag, mic and lock state changes, close and reset, and show, hide, start and stop
 * transitions.
 */
package com.dream.toffee.room;

import app.proto2.RedEnvelopeProto;
import app.proto2.RoomProtos2;

import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.user.UserProfile;

public interface RoomView {


    void onRefresh();

    void onMessage(int type, String targetId);


    /**
     * An overload of onRoomInfo that takes a red-envelope open-detail response instead of room
     * settings.
     */
    void onRoomInfo(RedEnvelopeProto.OpenDetailResponse info);

    /** The room's settings changed (RoomEvents.RoomSettingBack). */
    void onRoomInfo(RoomProtos2.RoomInfo info);

    void onPlayerInfo(IntimateResult.IntimateCard info);


    void onUserInfo(UserProfile info);

    void onSeatInfo(RoomProtos2.MatchDetail info);

    /** A match card's picture in the chat was touched: its card key. */
    void onCardOpen(String cardKey);

    void onGiftInfo(RoomProtos2.DecorateItem gift);

    void onStateChanged(boolean bagRose);


    void onClose();


    void onMicChanged(boolean mic);

    void onReset();

    void onLockChanged(boolean lock);


    void onShow();

    void onHide();

    void onStart();

    void onStop();
}
