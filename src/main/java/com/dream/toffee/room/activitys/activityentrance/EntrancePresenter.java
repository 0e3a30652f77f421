/*
 * Relays activity-entrance events from the event bus to the attached EntranceView. Both rank
 * subscribers take the same EntranceRankHolder type and pass it to showRoomSub, which takes the
 * SortedPage and hands its sort and num to updateRank. An EmptyActivityHolder instead asks the
 * view to redraw its current banner page. All three handlers run on the main thread, as
 * ThreadMode.MAIN requires, so they can update views directly.
 */
package com.dream.toffee.room.activitys.activityentrance;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.activity.ActivityBeans;
import com.galdador.xhx.serviceapi.activity.ActivityService;

import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.proto2.ActivityProtos;

/**
 * RoomActivityEntranceView Presenter
 */
public class EntrancePresenter extends MvpPresenter<EntranceView> {

    /**
     * Looked up once from ServiceManager when the presenter is constructed.
     */
    private ActivityService activityService;

    public EntrancePresenter() {
        activityService = ServiceManager.getService(ActivityService.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomActivitySubUpdate(ActivityBeans.EntranceRankHolder entranceRankHolder) {
        Logger.i("RoomActivityEntrance", "onRoomActivitySubUpdate");
        showRoomSub(entranceRankHolder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomActivitySub(ActivityBeans.EntranceRankHolder entranceRankHolder) {
        Logger.i("RoomActivityEntrance", "onRoomActivitySub");
        showRoomSub(entranceRankHolder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomEntranceUpdate(ActivityBeans.EmptyActivityHolder emptyActivityHolder) {
        // Events that arrive while no view is attached are dropped.
        if (getView() != null) {
            getView().refreshCurrent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollingTask != null && !pollingTask.isCancelled()) {
            pollingTask.cancel(true);
            pollingTask = null;
            Logger.i("RoomActivityEntrance", "Polling cancel");
        }
    }

    private Future pollingTask;

    private void showRoomSub(ActivityBeans.EntranceRankHolder entranceRankHolder) {
        // Drops the event when there is no holder, no rank page or no attached view, so updateRank
        // never receives a partial result.
        if (entranceRankHolder == null || entranceRankHolder.getRank() == null || getView() == null)
            return;
        ActivityProtos.SortedPage rank = entranceRankHolder.getRank();
        Logger.d("RoomActivityEntrance", "RoomSub info=%s", rank.toString());
        getView().updateRank(rank.sort, rank.num);
    }
}
