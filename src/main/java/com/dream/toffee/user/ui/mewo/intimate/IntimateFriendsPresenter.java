/*
 * Presenter for the current user's intimate-friends screen. Its request methods only call
 * IntimateService and return nothing; the outcomes arrive later as EventBus events handled on the
 * main thread, and those handlers pass them on to IntimateFriendsView. Before calling the view,
 * each handler checks that getView() is not null. onIntimateUpdate stores three counters, and the
 * view reads them through the getters after refreshData().
 */
package com.dream.toffee.user.ui.mewo.intimate;

import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntimateFriendsPresenter extends MvpPresenter<IntimateFriendsView> {
    private int friendLevel = 0;
    private int friendType = 0;
    private int friendValue = 0;
    /**
     * Captured once, when the presenter is built; the friend-list handler compares incoming
     * results against this id.
     */
    private long myUserId = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();

    public void loadIntimates() {
        ServiceManager.getService(IntimateService.class).queryIntimates(this.myUserId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerIntimateFriend(IntimateResult.IntimateFriends friend) {
        // Lists whose friend id differs from this user's id are dropped, so results requested for
        // other users never reach this view.
        if (friend != null && this.myUserId == friend.getFriendId()) {
            if (friend.isSuccess()) {
                if (getView() != null) {
                    getView().showIntimateList(friend.getFriendList());
                }
            } else {
                // The failure message is shown as a toast even when no view is attached.
                ToastUtils.showToast(friend.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDeleteIntimateDialog(IntimateResult.IntimateSummary intimateSummary) {
        // Only summaries with level 1 open the delete dialog; any other level is ignored.
        if (intimateSummary != null && getView() != null && intimateSummary.getLevel() == 1) {
            getView().showDeleteDialog(intimateSummary.getUserId(), intimateSummary.getNickname());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeleteFriendPopup(IntimateResult.IntimateDetail detail) {
        // The title popup opens only for rank 1. BestFriendDetailView posts this event type from
        // its more and close buttons.
        if (getView() != null && detail.getRank() == 1) {
            getView().showTitlePopup(detail.getUserId(), detail.getNickname(), detail.getLevel(), detail.getScore());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissIntimate(IntimateResult.IntimateFailure intimateFailure) {
        Logger.debug("IntimateFriendsPresenter", "onDismissIntimate");
        if (intimateFailure != null && intimateFailure.isSuccess() && getView() != null) {
            getView().onDeleteSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateUpdate(IntimateResult.IntimateStats intimateStats) {
        if (getView() != null && intimateStats != null) {
            // The stats are stored under these field names: gift count into friendLevel, days into
            // friendType and intimacy into friendValue. The view reads them back through the
            // getters when refreshData() is called.
            this.friendLevel = intimateStats.getGiftCount();
            this.friendType = intimateStats.getDays();
            this.friendValue = intimateStats.getIntimacy();
            getView().refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntimateTitleChange(IntimateResult.IntimateInfo intimateInfo) {
        if (getView() != null && intimateInfo != null) {
            // Level 0 reports the new title to the view, and 32001 opens the recharge dialog. Any
            // other level does nothing.
            if (intimateInfo.getLevel() == 0) {
                getView().onTitleChanged(intimateInfo.getUserId(), intimateInfo.getNickname());
            } else if (intimateInfo.getLevel() == 32001) {
                getView().showRechargeDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder holder) {
        // Only holders with count 100 are handled here, and their ready flag turns load-more on or
        // off.
        if (getView() != null && holder.getCount() == 100) {
            getView().setLoadMoreEnabled(holder.isReady());
        }
    }

    public boolean isOffStatusEnabled() {
        return ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(100);
    }

    public void updateIntimateTitle(long playerId, long userId, String newTitle) {
        ServiceManager.getService(IntimateService.class).intimateTitleChange(playerId, userId, newTitle);
    }

    public int getFriendLevel() {
        return this.friendLevel;
    }

    public int getFriendType() {
        return this.friendType;
    }

    public int getFriendValue() {
        return this.friendValue;
    }

    /**
     * Unlike myUserId, this reads the session again on each call.
     */
    public long getUserId() {
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
    }

    public void loadIntimateConfig() {
        ServiceManager.getService(IntimateService.class).getIntimateConfig();
    }

    public void changeIntimateTitle2() {
        ServiceManager.getService(IntimateService.class).changeIntimateTitle();
    }
}
