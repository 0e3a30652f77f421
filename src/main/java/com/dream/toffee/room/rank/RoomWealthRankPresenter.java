/*
 * Asks the room context's event callback for a room rank list and receives the outcome as EventBus
 * events on the main thread: a success hands the response to the view, and a failure shows the
 * event's message as a toast.
 */
package com.dream.toffee.room.rank;

import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomWealthRankPresenter extends RoomPresenter<RankDataView> {
    public RoomWealthRankPresenter(RankDataView view) {
        super();
    }

    @Override
    protected void onChairsReady() {
    }

    /**
     * Returns nothing; rankType and targetId are passed on unchanged, and the answer arrives later
     * through the two subscribers below.
     */
    public void requestRankData(int rankType, int targetId) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getEventCallback().queryRoomRankList(rankType, targetId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRankDataSuccess(RoomEvents.GetRankDataSuccessEvent event) {
        // With no attached view the response is dropped.
        if (getView() != null){
            getView().showRankData(event.getResponse());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRankDataFaile(RoomEvents.GetRankDataFailEvent faileEvent){
        ToastUtils.showToast(faileEvent.getMessage());
    }
}
