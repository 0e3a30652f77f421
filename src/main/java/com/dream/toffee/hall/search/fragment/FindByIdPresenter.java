/*
 * Sends people searches through the room service's message callback and filters the main-thread
 * PlayerSearch reply before handing it to the view. Pages after the first are stripped of anyone
 * already listed, matched by either identifier, so the view appends only new rows. An empty
 * remainder ends loading.
 */
package com.dream.toffee.hall.search.fragment;

import android.content.Context;

import com.dream.serviceapi.hall.wrapper.HallListHolder;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import app.proto2.ProtoMessages2;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FindByIdPresenter extends MvpPresenter<FindByIdView> {
    private Context context;

    public FindByIdPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void requestSearch(int page,int pageSize,String text) {
        Logger.info("HallService_", "SearchPresenter requestSearch begin");
        // Returns at once; the reply arrives later as a RoomEvents.PlayerSearch event.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback().searchByKeyword(page, pageSize, text);
    }

    private boolean containsItem(List<ProtoMessages2.ListItem> playerInfos, ProtoMessages2.ListItem item) {
        if (playerInfos != null && playerInfos.size() != 0 && item != null) {
            for (ProtoMessages2.ListItem player : playerInfos) {
                // Identifiers of zero or less never match, so two rows that both lack id2 are not
                // taken as the same person.
                if ((player.id > 0 && player.id == item.id) || (player.id2 > 0 && player.id2 == item.id2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void playerSearch(RoomEvents.PlayerSearch evt){
        List<ProtoMessages2.ListItem> items = evt.getList();

        if (getView() != null) {
            long page = evt.getPage();

            // The first page has nothing to compare against; later pages are checked against the
            // rows the view already holds.
            if (page > 1) {
                List<ProtoMessages2.ListItem> players = getView().getItems();
                Iterator<ProtoMessages2.ListItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (containsItem(players, iterator.next())) {
                        // Removes from the event's own list in place; e.g. a page of 40 with 5
                        // already shown passes 35 rows on.
                        iterator.remove();
                    }
                }
            }

            Logger.info("hall_log","requestSearch SEARCH_FRIEND_TYPE onSuccess size:%s"+items.size());
            if (items.size() > 0) {
                getView().showResults(items);
            } else {
                // If every row was a duplicate, this ends loading just as an empty page does.
                getView().finishLoad();
            }

        }

    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HallListHolder.HallCountHolder evt) {
        if (getView() != null) {
            Logger.info("hall_log","SearchPresenter showNoResult type="+ evt.getCount());
            getView().showNoResult();
        }
    }


}
