/*
 * Reads the room's background images and current image id from the room session, and sends change
 * requests through the room message callback. useIntimateBg sends the entry's friend id and image
 * id. clearIntimateBg sends image id 0 for the player in the second seat. A main-thread event
 * handler shows the message of a query-success event as a toast.
 */
package com.dream.toffee.room.setting.intimatebg;

import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import java.util.Arrays;
import java.util.List;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class IntimateBgPresenter extends MvpPresenter<Object> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryRoomImageSuccess(RoomEvents.QueryRoomImageSuccess event) {
        ToastUtils.showToast(event.getMessage());
    }

    public void useIntimateBg(RoomProtos2.ImageEntry bgItem) {
        // Sends the change with the friend the image is shared with; no result is returned to the
        // caller.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().changeRoomImages(bgItem.friendId, bgItem.imageId);
    }

    public List<RoomProtos2.ImageEntry> getBgList() {
        // Arrays.asList gives a fixed-size list backed by the session's array, which the adapter
        // then copies into its own list.
        return Arrays.asList(ServiceManager.getService(RoomContext.class).getRoomSession().getSettingInfo().getRoomImages());
    }

    public void clearIntimateBg() {
        // Clearing targets seat index 1. It returns without sending anything when that seat, its
        // chair or its player is missing, or when the player id is not positive.
        ChairBean chairBean = getSecondChair();
        if (chairBean == null) {
            return;
        }
        RoomProtos2.Chair chair = chairBean.getChair();
        if (chair == null || chair.player == null || chair.player.id <= 0) {
            return;
        }
        // Passes 0 as the image id, so with player 42 in the second seat the call is
        // changeRoomImages(42, 0L).
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().changeRoomImages(chair.player.id, 0L);
    }

    public ChairBean getSecondChair() {
        List<ChairBean> chairs = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomAction().getSeats();
        // Needs at least two seats; with one seat or none it returns null, so clearIntimateBg
        // stops early.
        if (chairs.size() > 1) {
            return chairs.get(1);
        }
        return null;
    }

    public long getCurrentImageId() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getImageId();
    }
}
