/*
 * Drives the room home screen: it subscribes on the main thread to room, activity and entry events
 * and forwards each to RoomHomeView, with most handlers skipping the work when no view is
 * attached. showEntrances filters the activity service's banners by the current time and by having
 * a background image, then splits them into a left list and a right list. A change of room type
 * rebuilds the inherited roomTypeHelper through RoomPatternFactory. Chair queue results, reward
 * room changes and the room notice go to toasts, the room enter service and the room session.
 */
package com.dream.toffee.room.home;

import android.text.TextUtils;

import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.room.home.pattern.RoomPatternFactory;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.activity.ActivityBeans;
import com.galdador.xhx.serviceapi.activity.ActivityService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import java.util.ArrayList;
import java.util.List;

import app.proto2.RoomProtos;

import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     房间首页的Presenter，负责活动入口、砸蛋视图等的展示
 * </pre>
 *
 */

public class RoomHomePresenter extends RoomPresenter<RoomHomeView> {

    @Override
    protected void showRoot() {
        // Rebuilds the pattern helper for the current room type before handing the notice to the
        // view.
        showIntimateFriend(getRoomType());

        if (getView() != null) {
            String msg = getRoomNotice();
            getView().showMessage(msg);
        }
    }


    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTalkReceived(RoomEvents.TalkReceived event) {
        if (getView() != null) {
            // A single pushed line is appended to the chat list.
            getView().addTalkMessage(event.getMessage());
        }
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onChatBatchPushed(RoomEvents.ChatBatchPushed event) {
        if (getView() != null) {
            // false: a pushed batch is appended as new lines.
            getView().addTalkMessages(event.getMessages(), false);
        }
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onChatListUpdated(RoomEvents.ChatListUpdated event) {
        if (getView() != null) {
            // true: a refreshed list is shown as the room's recent chat.
            getView().addTalkMessages(event.getItems(), true);
        }
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onRoomSettingBack(RoomEvents.RoomSettingBack roomSetting) {

        // Settings may have changed the room type, so the pattern helper is rebuilt and the
        // banners are filtered again.
        showIntimateFriend(getRoomType());

        showEntrances();
    }


    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onDisplayActivityEntrance(ActivityBeans.EntranceListHolder entranceListhHolder) {
        // Refreshes both banner strips from ActivityService.
        showEntrances();
    }

    public void showEntrances() {
        if (getView() != null) {
            ActivityService activityService = ServiceManager.getService(ActivityService.class);


            List<RoomProtos.Banner2> data = activityService.getEntranceList();
            List<RoomProtos.Banner2> leftEntranceDatas = new ArrayList<>();
            List<RoomProtos.Banner2> rightEntranceDatas = new ArrayList<>();
            // Seconds since the epoch, compared with each banner's startTime and endTime.
            long l = System.currentTimeMillis() / 1000;
            for (RoomProtos.Banner2 entranceData : data) {
                // Both ends are inclusive: with now at 1000, a banner running from 900 to 1000 is
                // kept and one starting at 1001 is skipped.
                if (l < entranceData.startTime || l > entranceData.endTime) continue;
                // A banner without a background image is dropped.
                if (TextUtils.isEmpty(entranceData.backgroundImg)) continue;
                // Location 1 goes to the left list and 2 to the right list; any other value is
                // dropped.
                switch (entranceData.location) {
                    case 1:
                        //展示在左边
                        leftEntranceDatas.add(entranceData);
                        break;
                    case 2:
                        //展示在右边
                        rightEntranceDatas.add(entranceData);
                        break;
                    default:
                        break;
                }
            }
            // Both lists are passed even when empty, so the view can hide a strip that no longer
            // has banners.
            getView().showLeftEntrances(leftEntranceDatas);
            getView().showRightEntrances(rightEntranceDatas);
        }
    }

    @Override
    public void showIntimateFriend(int type) {
        // Replaces the inherited helper with a new pattern object for the given type on every
        // call.
        roomTypeHelper = RoomPatternFactory.create(type);
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void showEgg(RoomEnterTypes.JumpRoomMarker roomInfoMarker) {
        if (getView() != null) {
            getView().showEgg();
        }
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void hideEgg(RoomEnterTypes.RoomEntryMarker event) {
        if (getView() != null) {
            Logger.info("", "");
            getView().hideEgg();
        }
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void optChairQuueSuccess(final RoomEvents.OptChairQueueSuccess optChairQueueSuccess) {
        // Only the room owner reacts to queue changes, and leaving the queue gives no toast.
        if (!isOwnerOfRoom()) {
            return;
        }
        if (optChairQueueSuccess.isLeaveQueue() == true) {
            return;
        }
        // The toast appears only when the event asks for a tip.
        if (optChairQueueSuccess.needsTip()) {
            ToastUtils.showToast("");
        }
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void optChairQuueFail(RoomEvents.OptChairQueueFail fail) {
        // Failures are shown to every user with the message from the event, and no attached view
        // is needed.
        ToastUtils.showToast(fail.getMessage());
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onChangeRewardRoom(RoomEvents.ChangeRewardRoom roomBean) {
        // Enters the reward room by its id; no view is needed.
        ServiceManager.getService(RoomEnterService.class).enterRoom(roomBean.getRoomId());
    }


    public String getRoomNotice() {
        // Reads the notice from the current room session on each call, so it reflects the latest
        // room info.
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getNotice();
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void showMagicCubeRule(RoomEnterTypes.GreetMarker event) {
        if (getView() != null) {
            // A greet marker opens the rule web dialog.
            getView().showWebDialog();
        }
    }
}
