/*
 * Connects the room screen's view with the room, user, gift and bag services. Entry works in
 * steps: a RoomEnterInfo becomes a RoomTicket, which goes to the room basic manager. The
 * join-success and join-fail event handlers then report the result to the view. Each @Subscribe
 * method runs on the main thread and passes one event type to one view callback, and each one
 * skips the call when no view is attached. The pattern field is chosen from the current room type
 * and is rebuilt whenever the theme refreshes, so background binding always uses the latest room
 * type.
 */
package com.dream.toffee.room;

import android.content.Intent;
import android.widget.ImageView;

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.room.entry.flow.EnterFlowFlags;
import com.dream.toffee.room.entry.flow.FlowFlagHolder;
import com.dream.toffee.room.entry.flow.IntentFlow;
import com.dream.toffee.room.entry.flow.StringFlow;
import com.dream.toffee.room.entry.info.RoomEnterInfo;
import com.dream.toffee.room.home.pattern.RoomPatternFactory;
import com.dream.toffee.room.home.pattern.RoomViewBasePattern;
import com.dream.toffee.room.home.toolbar.ToolBarEventHolder;
import com.dalvenix.core.CoreBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.data2.RoomTicket;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPresenter extends com.dream.toffee.room.common.RoomPresenter<RoomView> {

    /**
     * Java runs this initializer after the superclass constructor and before the constructor body,
     * so getRoomType() must already work at that point. refreshTheme replaces the value later.
     */
    private RoomViewBasePattern pattern = RoomPatternFactory.create(getRoomType());

    /** The room's background picture (RoomViewBasePattern.loadRoomBackground). */
    public String getBgUrl() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getBackgroundUrl();
    }

    /** The intimate room's background: the room's friend image id. */
    public long getIntimateBgId() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getImageId();
    }

    /**
     * Tells the room controller to reload its basic room data; reenterRoom calls this as its last
     * step.
     */
    private void refreshRoomBasic() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().onRefresh();
    }

    /**
     * Sends four requests in order: the self profile, room entry, the room's gift list, and a
     * basic room refresh. The method does not wait for any of them. Results come back through the
     * event handlers.
     */
    public void reenterRoom(RoomEnterInfo roomObject) {
        querySelfInfo();
        enterRoom(roomObject);
        queryRoomGift(roomObject.getRoomId());
        refreshRoomBasic();
    }

    public void queryRoomGift(long roomId) {
        ServiceManager.getService(GiftService.class).queryRoomGift(roomId);
    }


    /**
     * Each new presenter sends one bag query, after the pattern field has been set.
     */
    public RoomPresenter() {
        ServiceManager.getService(BagService.class).queryBag();
    }


    public void querySelfInfo() {

        // Queries the profile for the logged-in user's own id, taken from the user session.
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().queryUserInfo(9, getSelfUserId());
    }

    private long getSelfUserId() {
        return ServiceManager.getService(UserComponent.class).getUserSession().getSelfInfo().getId();
    }


    /**
     * An attached view is required. Any exception here, including one from the name lookup, is
     * caught and its message is posted through CoreBus instead of being thrown. The value looked
     * up by room id is passed on as the ticket password.
     */
    public void enterRoom(RoomEnterInfo roomObject) {
        try {
            if (getView() == null) {
                throw new RuntimeException("you must set roomObject before enterRoom...");
            }
            Logger.info("RoomPresenter_enterRoom", "request-enter-room... ");
            requestEnterRoom(roomObject, ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getNameLookup().getNameById(roomObject.getRoomId()));
        } catch (Exception e) {
            CoreBus.postMessage(e.getMessage(), new Object[0]);
        }
    }


    /**
     * Builds a new ticket on every call. roomName goes into followName, coverUrl into extraInfo,
     * title into sourceTag and source into selfOnChair. onRoomJoinSuccess and onRoomJoinFail below
     * handle the join outcome.
     */
    public void requestEnterRoom(RoomEnterInfo roomObject, String password) {

        RoomTicket roomTicket = new RoomTicket();
        roomTicket.setRoomId(roomObject.getRoomId());
        roomTicket.setPassword(password);

        // Rejoin is always false here, and that includes the path through reenterRoom.
        roomTicket.setRejoin(false);
        roomTicket.setEntrance(roomObject.getType());
        roomTicket.setFollowId(roomObject.getOwnerId());

        roomTicket.setFollowName(roomObject.getRoomName());

        roomTicket.setExtraInfo(roomObject.getCoverUrl());

        roomTicket.setSourceTag(roomObject.getTitle());


        roomTicket.setSelfOnChair(roomObject.getSource());
        roomTicket.setExtras(roomObject.getExtras());

        Logger.info("RoomPresenter_enterRoom", "requestEnterRoom roomTicket: " + roomTicket.toString());

        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().setRoomListener(roomTicket);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinSuccess(RoomEvents.RoomJoinSuccess event) {
        Logger.info("RoomPresenter_enterRoom", "onRoomJoinSuccess   : ");
        // A success call passes code 0 and an empty message to onMessage. The failure handler
        // keeps 0 for success only.
        if (getView() != null) {
            getView().onMessage(0, "");
            getView().onShow();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinFail(RoomEvents.RoomJoinFail event) {
        Logger.info("RoomPresenter_enterRoom", "onRoomJoinFail");
        int resultCode = event.getErrorCode();
        if (getView() != null) {
            // A failure event that reports code 0 is changed to -1, so the view cannot read it as
            // success. For example, 0 becomes -1, while a code such as 1001 passes through
            // unchanged.
            if (resultCode == 0) {
                resultCode = -1;
            }
            getView().onMessage(resultCode, event.getErrorMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserListInitSuccess(RoomEvents.UserListInitSuccess event) {
        Logger.info("RoomPresenter_enterRoom", "onUserListInitSuccess");
        if (getView() != null) {
            getView().onClose();
        }
    }

    /**
     * With priority 1, EventBus delivers this event here before it reaches subscribers at the
     * default priority 0 on the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onRoomSettingBack(RoomEvents.RoomSettingBack event) {
        // The pattern is rebuilt and the view's onStart is called before onRoomInfo receives the
        // new settings.
        refreshTheme();
        if (getView() != null) {
            getView().onRoomInfo(event.getRoomInfo());
        }
    }


    /**
     * Showing the root view also rebuilds the pattern for the current room type.
     */
    @Override
    protected void showRoot() {
        refreshTheme();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRoomUi(IntentFlow.IntentCancelMarker cancelMarker) {
        if (getView() != null) {
            getView().onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRoomBgColor(FlowFlagHolder.ForceFlag flag) {
        if (getView() != null) {
            getView().onMicChanged(flag.isEnabled());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHalfCloseClickedAction(ToolBarEventHolder.ToolBarEvent toolBarEvent) {
        if (getView() != null) {
            getView().onReset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMaintainEvent(AppHolders.OpenFlagHolder openFlagHolder) {
        onSystemMaintain(false);
    }


    /**
     * A true argument leaves the whole room through exitEntireRoom. Otherwise the method only
     * writes the warning log.
     */
    private void onSystemMaintain(boolean finish) {
        Logger.warn(" systemMaitain  ");
        if (finish) {
            exitEntireRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRoomImageSuccess(RoomEvents.ChangeRoomImageSuccess event) {
        refreshRoomView();
    }

    /**
     * The numeric room id from the base info is returned as a decimal string.
     */
    public String getRoomId() {
        return String.valueOf(ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId());
    }

    public int getRoomMode2() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getChairType();
    }

    public void exitEntireRoom() {
        Logger.info(RoomConstants.enterRoomLogTag, " -----exitEntireRoom----roomActivityPresenter");
        ServiceManager.getService(RoomEnterService.class).leaveRoom();
    }

    /**
     * Packs the activity result into an IntentResult and posts it on CoreBus, so that subscribers
     * to that type can handle it.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        CoreBus.post(new IntentFlow.IntentResult(requestCode, resultCode, data));
    }

    public int getRoomState() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomState();
    }

    /**
     * EventBus picks the handler by parameter type. That lets this overload and the
     * RoomEnterTypes.UserHolder overload share a name without clashing. This one always passes a
     * null profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(EnterFlowFlags.EnterCancelFlag roomMessageBean) {
        if (getView() != null) {
            //show GiftView
            getView().onUserInfo((UserProfile) null);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMujsicPlayerView(PlayerEvent.PlayerStopEvent playerStopEvent) {
        if (getView() != null) {
            getView().onShow();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hiddenMujsicPlayerView(PlayerEvent.PlayerUpdateEvent playerEvent) {
        if (getView() != null) {
            getView().onHide();
        }
    }

    /**
     * Either branch passes the holder's user to the view, or null when the holder has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftView(RoomEnterTypes.UserHolder roomMessageBean) {
        if (getView() != null) {
            //show GiftView
            if (roomMessageBean.getUser() != null) {
                getView().onUserInfo(roomMessageBean.getUser());
            } else {
                getView().onUserInfo((UserProfile) null);
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateUpLevelEvent(IntimateResult.IntimateCard card) {
        if (getView() != null) {
            getView().onPlayerInfo(card);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMateChoiceMatchEvent(RoomEvents.MateChoiceMatch event) {
        RoomProtos2.MatchDetail matchDetail = event.getMatchDetail();

        Logger.debug(" 互选   100145 匹配成功返回--goldStream: " + matchDetail.goldStream);

        // A match is passed on only when its roomId equals the inherited getRoomClanId() and a
        // view is attached. Matches for any other id are dropped.
        if (matchDetail.roomId == getRoomClanId() && getView() != null) {
            getView().onSeatInfo(matchDetail);

        }
    }

    /** The match card's picture in the chat (DatingPhotoAdapter): the card's key. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatingPhotoClick(StringFlow.ContentHolder card) {
        if (getView() != null) {
            getView().onCardOpen(card.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenReceiveBubbleView(GameUiEvents.RedEnvelopeLucky luckyEvent) {
        if (getView() != null) {
            getView().onRoomInfo(luckyEvent.getLuckyInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBubbleAnimation(GameUiEvents.Dismiss dismiss) {
        if (getView() != null) {
            // The bubble container is destroyed only when a view is attached and the plugin
            // component reports enabled.
            if (ServiceManager.getService(RoomPluginsHost.class).getRoomPluginsSession().getPluginComponent().getEnabled()) {
                ServiceManager.getService(RoomPluginsHost.class).getBubbleMgr().destroyBubbleAnimContainer();
            }
        }
    }


    /*
     *  ROOM THEMES
     */

    private void refreshTheme() {
        // The room type is read again here, because room settings may have changed it since the
        // last time the pattern was built.
        pattern = RoomPatternFactory.create(getRoomType());
        refreshRoomView();
    }

    /**
     * Theme changes, loaded decoration configs and room image changes all reach the view through
     * this one onStart call.
     */
    private void refreshRoomView() {
        if (getView() != null) {
            getView().onStart();
        }
    }

    public void bindRoomImage(ImageView imageView) {
        // This presenter is passed to the current pattern so the pattern can call back into it,
        // for example for the background URL.
        pattern.loadRoomBackground(imageView, this);
    }

    public void bindRoomImageWithStyle(ImageView imageView, RoomProtos2.DecorateItem decorate) {
        // Delegates to the current pattern, together with the decoration item, to load a
        // background or fall back to a default.
        pattern.loadBackgroundOrDefault(imageView, decorate, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomThemeChangeEvent(RoomEvents.RoomThemeChange event) {
        refreshRoomView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestAllDecorateConfigCallBack(RoomEvents.AllDecorateConfigLoaded event) {
        refreshRoomView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewRoomTheme(RoomEvents.PreviewRoomTheme event) {
        if (getView() != null) {
            getView().onGiftInfo(event.getTheme());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeEntranceBroadcast(GameUiEvents.FlagEvent event) {
        if (getView() != null) {
            getView().onStateChanged(event.getFlag());
        }
    }

    /**
     * 用户财富等级变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWealthLevelChange(ResponseModels.NewUserHolder newIconHolder) {
        // The wealth-level and charm-level handlers both end in the same onStop view callback.
        if (getView() != null) {
            getView().onStop();
        }
    }

    /**
     * 用户魅力等级变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCharmLevelChange(ResponseModels.IconHolder iconHolder) {
        if (getView() != null) {
            getView().onStop();
        }
    }

}
