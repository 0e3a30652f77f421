package com.dream.toffee.room.home.operation;

import android.app.Activity;
import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.room.entry.flow.EnterFlowFlags;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.data2.RoomMember;
import com.galdador.xhx.serviceapi.room.session.RoomSession;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the room's bottom bar (RoomOperationView): the panel states (room/home/state) set
 * the icons through it, and the bar's clicks reach the chair controller through it.
 */
public class RoomBottomPresenter extends RoomPresenter<RoomBottomView> {

    /** The room's first-recharge tip (40078), posted by the activity room service. */
    private RoomProtos2.GiftTipInfo giftTipInfo;
    /** How long the player stays in the room before the first-recharge offer shows, in ms. */
    private static final long RECHARGE_OFFER_STAY = 60000;
    /** How long the recharge icon's tip shows, in ms. */
    private static final long RECHARGE_TIP_SHOW = 5000;

    @Override
    protected void onChairsReady() {
        refreshState();
    }

    /** The own chair changed (the chair controllers' updateMasterInfo): the bar picks its buttons again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfInfoUpdate(RoomEvents.RoomSelfInfoUpdateEvent event) {
        refreshState();
    }

    /** The own mic went on or off: the bar's mic shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairSpeakOnOff(RoomEvents.ChairSpeakOnOffEvent event) {
        if (event.getPlayerId() == getUserId()) {
            refreshState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftTipInfo(RoomProtos2.GiftTipInfo info) {
        giftTipInfo = info;
        if (getView() != null) {
            getView().setRechargeTipVisible(info != null && info.giftIcon == 1);
            // the recharge icon's tip, shown for a while above it
            if (info != null && info.giftIcon == 1) {
                getView().showFirstRechargeTip(RECHARGE_TIP_SHOW, com.dalsarel.ResourceUtils.getString(com.dream.toffee.modules.room.R.string.room_first_recharge_offer));
            }
            // the first-recharge offer shows once the player has stayed a while (its window route is given)
            if (info != null && !android.text.TextUtils.isEmpty(info.windowJump)) {
                getView().showRechargeWindowStay(RECHARGE_OFFER_STAY, com.dalsarel.ResourceUtils.getString(com.dream.toffee.modules.room.R.string.room_first_recharge_offer));
            }
        }
    }

    /** Lets the room's chair pattern pick the panel state and apply it. */
    public void refreshState() {
        if (getView() != null && roomTypeHelper != null) {
            getView().initBottomIcons();
            roomTypeHelper.chairInit(this);
        }
    }

    public RoomProtos2.GiftTipInfo getGiftTipInfo() {
        return giftTipInfo;
    }

    private RoomSession session() {
        return ServiceManager.getService(RoomContext.class).getRoomSession();
    }

    private RoomMember self() {
        return session().getSelfMember();
    }

    public void setOwnerRankVisible(int visibility) {
        if (getView() != null) {
            getView().setOwnerRankVisibility(visibility);
        }
    }

    public void setRankIconVisible(int visibility) {
        if (getView() != null) {
            getView().setRankIconVisibility(visibility);
        }
    }

    public void setMicPlaceHolderVisible(int visibility) {
        if (getView() != null) {
            getView().setMicPlaceHolderVisibility(visibility);
        }
    }

    public void setUpMicTipVisible(int visibility) {
        if (getView() != null) {
            getView().setUpMicTipVisibility(visibility);
        }
    }

    public void setOwnerRankText(String text) {
        if (getView() != null) {
            getView().setOwnerRankText(text);
        }
    }

    public void setMikeEnabled(boolean enabled) {
        if (getView() != null) {
            getView().setMikeEnabled(enabled);
        }
    }

    public void setMikeIconVisible(int visibility) {
        if (getView() != null) {
            getView().setMikeIconVisibility(visibility);
        }
    }

    /** The own place in the mic queue, -1 while not queued. */
    public int getRoomStatus() {
        return self().getSelfRankIndex();
    }

    /** The mic queue is open. */
    public boolean isChairOpen() {
        return session().getChairList().isEnabled();
    }

    /** The own mic is on (the bar then shows the microphone, else the off icon and its tip). */
    public boolean isMicMuted() {
        return self().isSpeakOnOff();
    }

    public boolean isSpeakBanned() {
        return self().isBanSpeak();
    }

    public boolean isOnChair() {
        return self().isOnChair();
    }

    public boolean isRoomAdmin() {
        return self().isAdminRole();
    }

    /** The room is open to free seating. */
    public boolean isFreeModeEnabled() {
        return session().getRoomInfo().isOpen();
    }

    public long getOwnerId() {
        return session().getRoomInfo().getOwnerId();
    }

    public long getMasterId() {
        return session().getChairList().getBossId();
    }

    public int getOnlineCount() {
        return session().getRoomInfo().getUserCount();
    }

    /** Turns the own mic off while on, on otherwise. */
    public void toggleMic() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().setChairSpeakOnOff(!isMicMuted());
    }

    /** Takes the free chair the room's pattern gives this player. */
    public void sitOnEmptySeat() {
        int index = roomTypeHelper.resolveBadgeType(getUserId(), this);
        if (index >= 0) {
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().sitChair(getUserId(), index);
        }
    }

    /** The broadcast button: the hall's broadcast dialog opens on this event. */
    public void showBroadcast() {
        EventBus.post(new EnterFlowFlags.PreEnterFlag());
    }

    /** The message button: the talk input shows on this event (RoomTalkPresenter). */
    public void showTalkInput() {
        EventBus.post(new EnterFlowFlags.EnterSkipFlag());
    }

    /** Leaves the own chair. */
    public void requestStandUp() {
        int index = getChairIndex(getUserId());
        if (index >= 0) {
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().leaveChair(getUserId(), index);
        }
    }

    /** The gift button: the room screen opens the gift panel, with no receiver picked (RoomPresenter). */
    public void showGiftPanel() {
        EventBus.post(new RoomEnterTypes.UserHolder());
    }

    /** The talk page is the emoji dialog the view opens; nothing more to do here. */
    public void openTalkPage(Activity activity) {
    }
}
