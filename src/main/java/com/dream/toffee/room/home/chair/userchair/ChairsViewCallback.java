/*
 * Lists the calls a chair-grid view accepts: room entry, chair refreshes, per-chair effects, chair
 * and user menus, dating controls and tips. Because it extends PollDialogView, an implementer such
 * as RoomChairsView must also handle the dating poll's step, countdown and result calls.
 */
package com.dream.toffee.room.home.chair.userchair;

import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos2;

public interface ChairsViewCallback extends PollDialogView {
	void onEnterRoomSuccess();

	void onChairsRefresh(boolean isForceFresh);

	void showKickedNotice(int chairIndex, long userId);

	/**
	 * RoomChairsView reads chairIndex here as a 1-based chair number, so chair 1 is grid position
	 * 0.
	 */
	void refreshChair(int chairIndex, boolean last);

	void setGvPlayersVisibility(boolean b);

	/**
	 * RoomChairsView uses chairIndex here as a 0-based grid position from 0 to 7.
	 */
	void updateChairEffect(long userId, List<ProtoMessages2.AssetItem> assetItemList, int chairIndex);

	/**
	 * RoomChairsView treats emoji_index as a 0-based grid position and passes emoji_count on as
	 * the play count.
	 */
	void playEmoji(EmojiConfigData.EmojiBean emojiBean, int emoji_count, int emoji_index);

	void showTipDialog(String msg);

	void updateChairs(List<ChairBean> items);

	void showDatePublishResult();

	void setDatingStartIconVisibility(int visibility);

	void setDatingStartIconClickble(boolean b);

	void setDatingStartIconBackground(int drawableId);

	void setDatingContainerVisibility(int visibility);

	void setTvDatingCountVisibility(int visibility);

	void updateChairsIfVisible(List<ChairBean> uiChairList);

	void updateChairSound(RoomProtos2.Chair uiChair);

	void showChairLockMenu(boolean b, int index);

	void showChairMenu(boolean b, int index, int playerCount);

	void notifyChairsChanged();

	void refreshChairCharm(int chair);

	/**
	 * Each entry in data is a 1-based chair number whose flag is shown.
	 */
	void highlightChairs(int[] data);

	void showDareGameMark(int index, boolean isStart);

	void setChairMicState(boolean enabled, int chairIndex);

	void showChairUserMenu(int chairIndex, long userId);

	void updateRoomSetting(RoomProtos2.RoomAction settings);

	void updateAssistMode(int mode, int chairIndex);

	void showMicGame(RoomProtos2.MicGameInfo gameInfo);

	void setSitChairLimit(RoomProtos2.ErrorResponse limit);
}
