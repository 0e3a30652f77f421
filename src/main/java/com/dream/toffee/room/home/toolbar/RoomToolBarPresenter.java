/*
 * Drives the room toolbar view from room events. Each @Subscribe handler runs on the main thread,
 * checks that a view is attached, and passes the event's data to one RoomToolBarMvpView method.
 * The online count can come from three places: the room info when the base presenter calls
 * showRoot, a join event, and a heat broadcast for the current room. Each of these overwrites the
 * last, so whichever arrives last is what is shown. Follow and heat events are filtered by room,
 * so events for other rooms leave the bar unchanged.
 */
package com.dream.toffee.room.home.toolbar;

import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.room.entry.flow.StringFlow;
import com.dalvenix.core.EventBus;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.model.UserModels;
import com.dalvenix.core.service.ServiceManager;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomToolBarPresenter extends RoomPresenter<RoomToolBarMvpView> {

    /**
     * Runs the owner check first, which also re-renders name, lock and id in the view. The admin
     * hook follows, then the stored user count.
     */
    @Override
    protected void showRoot() {
        if (getView() != null) {
            getView().onRoomOwnerChecked();
            getView().onAdminChanged();
            // the count the enter answer gave, for a bar made after its join event
            getView().setOnlineNum(roomSession.getRoomInfo().getUserCount());
        }
    }

    @Override
    protected void onUserListReady() {
        if (getView() != null) {
            getView().clearRoomState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingBack(RoomEvents.RoomSettingChange roomSettingChange) {
        if (getView() != null) {
            getView().refreshRoomSettings(roomSettingChange.isNeedRefresh());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adminChangeBackEvent(RoomEvents.AdminChangeEvent changeAdmin) {
        if (getView() != null) {
            getView().onAdminChanged();
        }
    }

    /**
     * An invite request opens the share dialog with its exit option hidden; the view's close
     * button opens it with hideExit false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteShare(StringFlow.ValueMarker stringEvent) {
        if (getView() != null) {
            getView().showShareDialog(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetStatusEvent(RoomEvents.NetStatusEvent networkEvent) {
        if (getView() != null) {
            getView().setNetWorkStatus(networkEvent.getNetStatus());
        }
    }

    /**
     * 点击关闭事件
     */
    public void postToolBarEvent() {
        // Posts an event with no fields. The view calls this when its back area is tapped, and
        // subscribers to ToolBarEvent act on it.
        EventBus.post(new ToolBarEventHolder.ToolBarEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followRsp(ImEvents.FollowRspEvent event) {
        if (getView() != null) {
            // Only follow answers whose target is this room's clan id change the follow state.
            if (event.getTargetId() == getRoomClanId()) {
                getView().setFollowStatus(event.isFollow());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beFriendRsp(ImEvents.FriendRspEvent event) {
        if (getView() != null) {
            getView().onBeFriend();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyGoodAccount(UserModels.IdPairHolder idPairHolder) {
        // A null holder is ignored; the view also drops pairs whose player id is not this room's
        // clan id.
        if (idPairHolder == null) {
            return;
        }
        if (getView() != null) {
            getView().updateRoomIdNum(idPairHolder.getShortId(), idPairHolder.getPlayerId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broadcastViewerNumEvent(RoomProtos2.RoomHeat roomHeat) {
        // Heat broadcasts for other rooms are dropped. For the current room, the heat value is
        // shown as the online number.
        if (roomHeat.roomId == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId()) {
            if (getView() != null) {
                getView().setOnlineNum(roomHeat.heat);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinSuccess(RoomEvents.RoomJoinEvent roomJoinEvent) {
        if (getView() != null) {
            getView().setOnlineNum(roomJoinEvent.getOnlineNum());
        }
    }

    /**
     * Delivers top-rank players, such as those asked for by the view's onCreateData, to the
     * profile strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTopRankEvent(RoomEvents.RoomTopRankEvent roomJoinEvent){
        if (getView() != null) {
            getView().showRankList(roomJoinEvent.getRankPlayers());
        }
    }
}
