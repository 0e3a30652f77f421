/*
 * Defines what the room owner's seat view must offer to the code that drives it: name, avatar,
 * badge icons, mic and speaking state, emoji playback, seat effects and the leave-seat and admin
 * dialogs. Many setters take an Android View visibility constant or a drawable resource id, so the
 * caller decides and the view only applies the result.
 */
package com.dream.toffee.room.home.chair.ownerchair;

import android.widget.FrameLayout;

import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

public interface RoomOwnerMvpView {

    void setRoomOwnerName(String roomOwnerName);

    void setHeadImageUrl(String headImageUrl);

    void set520LoveIconVisibility(int visibility);

    void set520LoveIconBackgroundRes(int res);

    void updateCharmView();

    void setAngelIconVisibility(int visibility);

    void setAngelIconBackgroundRes(int res);

    void setPlayerSex(int sex);

    void setAngelIconLayoutParams(FrameLayout.LayoutParams params);

    void setTagVisibility(int visibility);

    void setHeaderBgVisibility(int visibility);

    /**
     * The implementation forwards both arguments unchanged to the head view's emoji player.
     */
    void playEmoji(EmojiConfigData.EmojiBean emoji, int position);

    void setBanMicVisibility(int visibility);

    void setSoundBgVisibility(int visibility);

    void setGreeting(String greeting);

    void setWeekWinnerBgVisibility(int visibility);


    void setWeekStarIconBackgroundRes(int res);


    void setWeekStarIconBackVisibility(int visibility);

    void setRoomOwnerOnline(boolean isOnline);

    /**
     * Takes the online flag rather than an alpha value; the implementation maps it to full or
     * dimmed opacity.
     */
    void setLayoutAlpha(boolean isOnline);

    void setBackgroundRes(int resId);

    void setBackgroundUrl(String url);

    /**
     * Takes the whole chair message so that both the ban-mic icon and the speaking ripple can be
     * worked out from one update.
     */
    void updateSoundStatus(RoomProtos2.Chair chairResp);

    void stopAnimation();

    void setSpeakingState(boolean speaking);

    void stopSpeakingAnimation();

    void setIntimateFriendVisibility(int visibility);

    void showIntimateFriend(int intimateType);

    void setRoomOwnerEffectVisibility(int visibility);

    void setOwnerInfo(ProtoMessages2.ItemId itemId, boolean showWinnerTop, boolean mic);

    void setRoomOWnerFlagVisibility(int visibility);

    void setRoomOwnerViewVisibility(int visibility);

    void showRoot();

    /**
     * Implementations ask the user first and only pass the chair and user on to the presenter once
     * the user confirms.
     */
    void confirmLeaveChair(int chairIndex, long userId);

    void showChairAdminMenu(int chairIndex, int chairStatus);

    void setStatusIcons(int[] statusIcons);

    void setDareGameIcon(int itemId, boolean hasDareGameItem);
}
