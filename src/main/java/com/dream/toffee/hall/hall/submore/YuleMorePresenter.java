/*
 * Requests a module's first page through HallApi and handles the first-page and next-page result
 * events on the main thread, plus a location report that makes the view reload. A successful first
 * page becomes currentTab. Next-page results are parsed, stripped of entries already in
 * currentTab, appended to it and shown; they are ignored until a first page has succeeded.
 */
package com.dream.toffee.hall.hall.submore;

import com.dream.module.hallpage.model.HallMod;
import com.dream.module.hallpage.model.MoreData;
import com.dream.module.hallpage.result.HallResult;
import com.dream.module.hallpage.hallapi.api.HallApi;
import com.dream.toffee.hall.bean.LocationEvent;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;

import app.group.proto.AppMessages;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YuleMorePresenter extends MvpPresenter<YuleMoreView> {

    private HallMod currentTab;

    public void loadModData(HallMod tab) {
        ServiceManager.getService(HallApi.class).requestHallModData2(tab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHallModelData(HallResult.ModRefreshSuccess data) {
        if (data.isSuccess()) {
            getView().showData(data.getModRefreshBean());
            // Replacing currentTab drops any pages appended to the previous one, which matches the
            // view's full list reset.
            currentTab = data.getModRefreshBean();
        } else {
            getView().showError(data.getErrMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationReport(LocationEvent.Report data) {
        if (getView() != null) {
            getView().reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHallModelMoreData(HallResult.MoreDataSuccess data) {
        if (data.isSuccess()) {
            if (currentTab != null) {
                List<Object> morelist = filterNewItems(data.getMoreData());
                currentTab.getDataItems().addAll(morelist);
                // Stores the value computeLastIndex gives over the grown list as the last data
                // index.
                currentTab.setLastDataIndex(currentTab.computeLastIndex());
                // hasMore follows the raw byte count, so a page whose entries were all duplicates
                // still leaves paging on.
                getView().showMoreData(currentTab, data.getMoreData().getDataBytes().length > 0);
            }
        } else {
            getView().showError(data.getErrMsg());
        }
    }

    public List<Object> filterNewItems(MoreData data) {
        // Entries are parsed with currentTab's own parser, and removal goes through the iterator
        // so the list is not modified during a for-each.
        List<Object> moreList = currentTab.parseEntries(data.getDataType(), data.getDataBytes());
        Iterator<Object> iterator = moreList.iterator();
        while(iterator.hasNext()) {
            if (isDuplicate(iterator.next())) iterator.remove();
        }
        return moreList;
    }

    private boolean isDuplicate(Object newItem) {
        // Matches by id against existing RoomCard and UserInfo entries only, and existing entries
        // of other types are never matched. For example, existing cards 5 and 7 cause a new card 7
        // to be dropped and a new card 9 to be kept.
        for (Object item : currentTab.getDataItems()) {
            if (item instanceof AppMessages.RoomCard) {
                if (((AppMessages.RoomCard) item).id == ((AppMessages.RoomCard) newItem).id) return true;
            } else if (item instanceof AppMessages.UserInfo) {
                if (((AppMessages.UserInfo) item).id == ((AppMessages.UserInfo) newItem).id) return true;
            }
        }
        return false;
    }

}
