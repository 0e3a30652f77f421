/*
 * Searches rooms by name and page number and publishes the result on the EventBus as a
 * SearchHolder.HallItemsHolder. On success, each RoomInfo in the reply is copied into a
 * HallItemBean and the list is posted with a true flag. On error, the holder carries false and a
 * null list, so subscribers must check the flag before reading items. The request uses the
 * no-argument execute() rather than an explicit cache policy.
 */
package com.dream.toffee.hall.service;

import com.dream.serviceapi.hall.callback.PositionCallback;
import com.dream.serviceapi.hall.bean.HallItemBean;
import com.dream.serviceapi.hall.event.SearchHolder;
import com.cyvovel.wolf.service.protocol.HallRequests;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos;

public class SearchServiceImpl implements PositionCallback {


    /**
     * name and page are copied into the request exactly as given.
     */
    @Override
    public void onPosition(String name, int page) {

        Logger.info("hall_log", "requestSearchRoom");
        RoomProtos.NamedPage req = new RoomProtos.NamedPage();
        req.name = name;
        req.page = page;
        new HallRequests.SearchRoomRequest(req) {
            @Override
            public void onResponse(RoomProtos.ItemList response, boolean b) {
                super.onResponse(response, b);
                Logger.info("hall_log", "requestSearchRoom onResponse");
                // Items keep the server's order. An empty array still posts a success holder with
                // an empty list.
                ProtoMessages2.RoomInfo[] roomInfos = response.list;
                List<HallItemBean> roomInfoList = new ArrayList<>();
                for (int i = 0; i < roomInfos.length; i++) {
                    ProtoMessages2.RoomInfo item = roomInfos[i];
                    HallItemBean hallItemBean = new HallItemBean();
                    // Every search result gets view type 0, whatever the room's category or flags.
                    hallItemBean.setViewType(0);
                    hallItemBean.setId(item.id);
                    hallItemBean.setId2(item.id2);
                    hallItemBean.setName(item.name);
                    hallItemBean.setIconUrl(item.icon);
                    hallItemBean.setOnline(item.online);
                    // The reply's heat value is stored through setHot, and tjWord becomes the
                    // recommend word.
                    hallItemBean.setHot(item.heat);
                    hallItemBean.setInRoomId(item.roomId);
                    hallItemBean.setHasPsw(item.hasPasswd);
                    hallItemBean.setIsShow(item.isShow);
                    hallItemBean.setCategory(item.category);
                    hallItemBean.setFlag(item.flags);
                    hallItemBean.setRecomWord(item.tjWord);
                    hallItemBean.setFansNum(item.fans);
                    hallItemBean.setHighQualityOnline(item.highQualityOnline);
                    roomInfoList.add(hallItemBean);
                }
                SearchHolder.HallItemsHolder hallDynamicHolder = new SearchHolder.HallItemsHolder(true, roomInfoList);
                EventBus.post(hallDynamicHolder);
            }

            @Override
            public void onError(RequestError error, boolean b) {
                super.onError(error, b);
                // A failure is still posted, with a false flag and null items, so listeners can
                // leave a loading state even with no results.
                SearchHolder.HallItemsHolder hallDynamicHolder = new SearchHolder.HallItemsHolder(false,null);
                EventBus.post(hallDynamicHolder);

                Logger.info("hall_log", "requestSearchRoom error: " + error.getMessage());
            }
        }.execute();
    }

}
