/*
 * Sends the screen's search and admin requests to the room message callback and relays the
 * replies, which arrive as bus events delivered on the main thread. search, addAdmin and
 * removeAdmin return at once. Results come back through playerSearch, which passes the list on
 * only while a view is attached. Admin outcomes appear as toasts, with the server's message shown
 * on failure. The constructor stores the screen's state as mode.
 */
package com.dream.toffee.hall.search.searchPlayer;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.dream.toffee.widgets.toast.ToastUtils;

import java.util.List;

import app.proto2.ProtoMessages2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SearchPlayerPresenter extends MvpPresenter<SearchPlayerView> {

    private int mode;

    private String keyword = "";

    public SearchPlayerPresenter(int state) {
        mode = state;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playerSearch(RoomEvents.PlayerSearch playerSearchDataEvent) {
        List<ProtoMessages2.ListItem> list = playerSearchDataEvent.getList();
        if (getView() != null) {
            getView().showPlayers(list);
        }
    }

    /**
     * pageNum and pageSize pass straight through; the activity sends 1 and 20.
     */
    public void search(int pageNum, int pageSize, String keyword) {
        Logger.info("hall_log", "SearchPlayerPersenter loadPlayerData begin");
        this.keyword = keyword;
        String api = "32&page=" + pageNum + "&pageSize=" + pageSize + "&keyWord=" + keyword;
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().searchByKeyword(pageNum,pageSize,keyword);
    }

    /**
     * flag is forwarded unchanged; the activity passes 20 to add an admin.
     */
    public void addAdmin(long id, int flag) {
        Logger.info("HallService_", "SearchPlayerPersenter addToAdmin");
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().setRoomAdmin(id, flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAdminSuccess(RoomEvents.RoomAdminSetSuccessEvent roomAdminSetSuccessEvent) {
        Logger.info("HallService_", "SearchPlayerPersenter OnRoomAdminSetSuccess");
        ToastUtils.showToast("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAdminFail(RoomEvents.RoomAdminSetFailEvent roomAdminSetFailEvent) {
        Logger.info("HallService_", "SearchPlayerPersenter OnRoomAdminSetFail");
        ToastUtils.showToast(roomAdminSetFailEvent.getMessage());
    }

    /**
     * Issues the same setRoomAdmin call as addAdmin, but with flag 1.
     */
    public void removeAdmin(long id) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().setRoomAdmin(id, 1);
    }
}
