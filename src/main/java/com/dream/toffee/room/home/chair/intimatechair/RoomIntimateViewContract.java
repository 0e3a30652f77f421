/*
 * Lists the operations the presenter can call on the intimate chair view: chair and speaking
 * state, visibility, names, the background list and image, heartbeat-driven layout, dialogs for
 * leaving or managing a seat, seat effects and emoji playback. RoomIntimateView implements it and
 * treats chair id 0 as the owner and any other id as the partner.
 */
package com.dream.toffee.room.home.chair.intimatechair;

import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

/**
 * 亲密情侣座 View层接口
 */
public interface RoomIntimateViewContract {
    void updateChairState(RoomProtos2.Chair chair);
    void setIntimateViewVisibility(int visibility);
    void setNameText(String name);
    void updateBgList(List<RoomProtos2.ImageEntry> bgImages);
    void resetHeaders();
    void setOwnerStatus(boolean hasOnline);
    void setIntimateNameText(String intimateNameText);
    void updateHeartbeat(String heartbeatMan, String heartbeatWoman);
    void refreshChair(boolean show);
    void refreshBgList();
    void reloadChair();
    void showBgPreview(RoomProtos2.MemberInfo member);
    void showGetOffDialog(int position, long playerId);
    void showChairAdminDialog(int position);
    void updateChairEffect(boolean isOwnChair, List<ProtoMessages2.AssetItem> effects, boolean isPositionChanged);
    void playEmojiAnimation(EmojiConfigData.EmojiBean emoji, int repeat, int chairId);

    /**
     * @param chairId      麦上ID,0表示房主,1表示情侣座头像
     */
    void updatePlayerEffect(int chairId, List<ProtoMessages2.AssetItem> assetEntries);


}
