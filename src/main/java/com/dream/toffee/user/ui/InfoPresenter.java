/*
 * Drives the profile view from session state and event-bus events. When the view is created, it
 * sets wallet, order-switch, bill-card, level and invite visibility from app-session permissions
 * and user-asset flags, and the @Subscribe handlers repeat parts of that when matching events
 * arrive. Every handler checks getView() first, so events that come while no view is attached are
 * dropped. Data is pulled from ServiceManager's UserComponent on each call, except the master info
 * cached at construction for the clan check.
 */
package com.dream.toffee.user.ui;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.account.UserAsset;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoPresenter extends MvpPresenter<UserInfoView> {
    /**
     * Master info captured once in the constructor and not refreshed here; onClanInfoChange
     * compares event data against its ID.
     */
    private UserAsset userInfo;

    public InfoPresenter() {
        this.userInfo = ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // These two updates set the initial state; later events call them again.
        updateBillViews();
        updateFlagViews();
    }

    private void updateBillViews() {
        if (getView() != null) {
            // The wallet entry follows app-session permission 60.
            getView().setWalletVisible(ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(60));
            boolean hasBillFlag = hasBillFlag();
            getView().setOrderSwitchVisible(hasBillFlag);
            // Card on and active states are pushed only when the bill flag is set; otherwise the
            // view keeps its previous card state.
            if (hasBillFlag) {
                // cardActive is false only for status 0: status 1 gives on and active, status 2
                // gives off but active, and status 0 gives off and inactive.
                boolean cardActive = true;
                getView().setBillCardOn(ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getBillPlayerCard().status == 1);
                UserInfoView userView = getView();
                if (ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getBillPlayerCard().status == 0) {
                    cardActive = false;
                }
                userView.setBillCardActive(cardActive);
            }
        }
    }

    private boolean hasBillFlag() {
        // The bill flag is asset flag 39; onOrderSwitchVisible reuses this check.
        return ServiceManager.getService(UserComponent.class).getUserSession().getAsset().hasFlag(39L);
    }

    private void updateFlagViews() {
        if (getView() != null) {
            getView().setLevelVisible(ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(49));
            // The level entry follows permission 49, and the invite entry follows asset flag 38.
            getView().setInviteVisible(ServiceManager.getService(UserComponent.class).getUserSession().getAsset().hasFlag(38L));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder countReadyHolder) {
        if (getView() != null) {
            getView().resetBadges();
            getView().checkBestFriendRead();
            getView().refreshClan();
            updateFlagViews();
            updateBillViews();
            // Only a holder with count 68 changes the on/off status; every CountReadyHolder still
            // triggers the refreshes above.
            if (countReadyHolder.getCount() == 68) {
                getView().setOnOffStatus(countReadyHolder.isReady());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNoReadGone(IntimateResult.IntimateMarker intimateMarker) {
        if (getView() != null) {
            getView().hideNoReadBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClanInfoChange(AppHolders.TimeRangeHolder timeRangeHolder) {
        // Refreshes only when the event's start time equals the cached master ID; while the cached
        // master info is null, every such event is ignored.
        if (this.userInfo != null && timeRangeHolder.getStartTime() == this.userInfo.getId() && getView() != null) {
            getView().refreshClan();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMasterProfile(ResponseModels.MasterProfileRefreshEvent event) {
        if (getView() != null) {
            getView().refreshMasterProfile();
            // One event refreshes both the master profile and the basic user info.
            getView().refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSwitchVisible(UserModels.OrderSwitchEvent event) {
        if (getView() != null) {
            getView().setOrderSwitchVisible(hasBillFlag());
            // Here the active state is set from the card status whether or not the bill flag is
            // set, unlike in updateBillViews.
            getView().setBillCardActive(ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getBillPlayerCard().status != 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void youngModeDataEvent(UserModels.YoungModeDataEvent event) {
        if (getView() != null) {
            getView().setYoungModeOn(event.getData().isOpen);
        }
    }

    /**
     * Both young-mode events carry the same isOpen field and update the view the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void youngModeChangeResult(UserModels.YoungModeChangeEvent event) {
        if (getView() != null) {
            getView().setYoungModeOn(event.getData().isOpen);
        }
    }

    public long getDisplayId() {
        // The secondary ID wins when it is positive: id2 0 with id 1234 yields 1234, and id2 88
        // yields 88.
        if (ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getId2() > 0) {
            return ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getId2();
        }
        return ServiceManager.getService(UserComponent.class).getUserSession().getMasterInfo().getId();
    }

    /**
     * No threadMode is given, so EventBus delivers this event on the posting thread.
     */
    @Subscribe
    public void onLongLoginSuccess(AccountResults.LongLoginSuccessEvent event) {
        if (getView() != null && getDisplayId() > 0) {
            // Skipped when no view is attached or the display ID is 0 or less; otherwise profile
            // info is queried with type 8 for that ID.
            ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().queryUserInfo(8, getDisplayId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTodayFirstRechargeTips(AppHolders.VipFlagsHolder vipFlagsHolder) {
        if (getView() != null && vipFlagsHolder != null) {
            getView().setFirstRechargeTipsVisible(vipFlagsHolder.isVipEnabled());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTodayFirstRechargeTips(RoomProtos2.GiftTipInfo giftTipInfo) {
        // visible starts true and is cleared unless giftIcon is 1; a null tip or a detached view
        // sends nothing.
        boolean visible = true;
        if (!(giftTipInfo == null || getView() == null)) {
            UserInfoView userInfoView = getView();
            if (giftTipInfo.giftIcon != 1) {
                visible = false;
            }
            userInfoView.setFirstRechargeTipsVisible(visible);
        }
    }

    public void requestRoomRefresh() {
        // Called from the fragment's setView; it only forwards to the room controller's onRefresh.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getRoomController().onRefresh();
    }
}
