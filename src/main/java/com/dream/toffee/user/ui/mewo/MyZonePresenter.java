/*
 * Connects MyZoneActivity to the app services. Its request methods call user, IM, room, bag, store
 * and intimate services, and its @Subscribe methods run on the main thread and forward replies to
 * the attached view when there is one. Creating it starts bag and store queries. Profile replies
 * are filtered by query type and the view's current player id, and app switch events are routed by
 * their count value.
 */
package com.dream.toffee.user.ui.mewo;

import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.im.store.StoreQuery;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyZonePresenter extends MvpPresenter<MyZoneView> {
    public MyZonePresenter() {
        // Bag and store data are queried once for each presenter instance, when it is created.
        ServiceManager.get(BagService.class).queryBag();
        ServiceManager.get(StoreQuery.class).queryStoreData();
    }

    // Only answers to requests sent with type 8 from requestPlayerInfo
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayerInfoRsp(UserInfoEvents.UserInfoResult rspData) {
        // The id must also match the view's current playerId, so replies for another page or an
        // outdated id are dropped.
        if (rspData != null && rspData.getType() == 8 && rspData.getUserBean() != null && rspData.getPlayerId() > 0 && getView() != null && getView().getPlayerId() == rspData.getPlayerId()) {
            getView().showUserInfo(rspData.getUserBean());
        }
    }

    public void changeFollowState(long playerId, int action) {
        // Action codes pass to the IM service unchanged; the activity sends 1 to follow, 2 to
        // unfollow and 3 or 4 from the block action.
        ServiceManager.get(ImProvider.class).getIImBasicMgr().getBasicOps().setStatus(playerId, action);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beFriendRsp(ImEvents.FriendRspEvent event) {
        if (getView() != null) {
            // A friend reply always reports the player as followed.
            getView().onFollowResult(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followRsp(ImEvents.FollowRspEvent event) {
        if (getView() == null) {
            return;
        }
        if (event.isFollow()) {
            getView().onFollowResult(true);
        } else {
            getView().onFollowResult(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendChange(ImEvents.FriendChangeEvent event) {
        if (getView() != null) {
            getView().onRelationChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackChange(ImEvents.BlackChangeEvent event) {
        if (getView() != null) {
            getView().onRelationChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelfGoldInfo(ResponseModels.RoomHolder rspData) {
        if (null != getView()) {
            getView().refreshWealth();
        }
    }

    public void enterRoomFromSite(long roomId, long userId, String userName) {
        ServiceManager.get(RoomEnterService.class).enterRoomFromZoneSite(roomId, userId, userName);
    }

    public void enterRoomFromOwner(long roomId, long userId, String userName) {
        ServiceManager.get(RoomEnterService.class).enterRoomFromZoneOwner(roomId, userId, userName);
    }

    public void queryUserInfo(long playerID) {
        // Requests the visitor count, whose reply arrives through setVisitorNum.
        ServiceManager.get(UserComponent.class).getUserBasicMgr().getProfileManager().getVisitorNum(playerID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisitorNum(UserModels.BuTimeHolder visitCountHolder) {
        if (getView() != null && visitCountHolder.getVisitCount() != null) {
            getView().onRoomStatus(visitCountHolder.getVisitCount(), visitCountHolder.getUserId());
        }
    }

    public long getSelfUserId() {
        return ServiceManager.get(UserComponent.class).getUserSession().getSelfInfo().getId();
    }

    public void requestPlayerInfo(long playerId) {
        // Type 8 marks this query so getPlayerInfoRsp can pick out its reply.
        ServiceManager.get(UserComponent.class).getUserBasicMgr().getProfileManager().queryUserInfo(8, playerId);
    }

    public int getFollowStatus(long id) {
        // Returns 2 when followed and 1 otherwise; the activity stores this in openType.
        return ServiceManager.get(ImProvider.class).getIImBasicMgr().getBasicOps().isActive(id) ? 2 : 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder holder) {
        if (getView() != null && holder != null) {
            // 88 and 89 are the same whale switches the activity reads in findView; 94 and 96
            // share one callback.
            if (holder.getCount() == 85) {
                getView().onBlackResult(holder.isReady());
            } else if (holder.getCount() == 88) {
                getView().setWhaleFloatEnabled(holder.isReady());
            } else if (holder.getCount() == 89) {
                getView().setWhaleNoticeEnabled(holder.isReady());
            } else if (holder.getCount() == 94 || holder.getCount() == 96) {
                getView().onSwitchChanged();
            }
        }
    }

    public void queryIntimateTitle() {
        ServiceManager.get(IntimateService.class).loadChangeIntimateTitle();
    }
}
