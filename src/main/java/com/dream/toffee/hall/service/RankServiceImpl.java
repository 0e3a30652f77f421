/*
 * Fetches ranking data for the logged-in user and republishes it on the EventBus as holder
 * objects. onIntA sends pageType as a gift id, builds one RankItemBean from the reply's own entry
 * and ranked list, and posts a RankItemHolder. onIntB sends pageType as a ranking type, builds
 * day, week and total boards, and posts one of four holder types chosen by the rankType in the
 * reply. Both requests run with CachePolicy.NetFirst. On error, both only write a log line, so
 * listeners receive no event for a failed request.
 */
package com.dream.toffee.hall.service;

import android.util.SparseArray;

import com.dream.serviceapi.hall.callback.IntCallback;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.bean.RankItemBean;
import com.dream.serviceapi.hall.bean.RankListReq;
import com.dream.serviceapi.hall.wrapper.RankHolder;
import com.cyvovel.wolf.service.protocol.HallRequests;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.cache.policy.CachePolicy;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages2;
import app.proto2.RoomProtos;

public class RankServiceImpl implements IntCallback {


    /**
     * Reads the player id through the user session chain with no null handling, so user info must
     * already be loaded before this is called.
     */
    @Override
    public void onIntA(int pageType) {
        RoomProtos.GiftRecord req = new RoomProtos.GiftRecord();
        req.giftId = pageType;
        req.playerId = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        new HallRequests.GiftRankRequest(req) {
            @Override
            public void onResponse(RoomProtos.GiftRankResponse response, boolean fromCache) {
                // The base request's response handling runs before any beans are built.
                super.onResponse(response, fromCache);

                Logger.info("rank_log", "RankMgr requestGiftData GetGiftRankReq----onResponse-");
                RankItemBean rankItemBean = new RankItemBean();
                // toRankBean returns null when the reply has no own entry, so setMe may receive
                // null here.
                RankBean rankMeItemBean = toRankBean(response.giftRank.my);
                List<RankBean> rankItemBeans = new ArrayList<>();
                // The ranked list keeps the order the server sent it in. A null element becomes a
                // null entry in the list.
                for (ProtoMessages2.RoomPlayer item : response.giftRank.rank) {
                    RankBean rankBean = toRankBean(item);
                    rankItemBeans.add(rankBean);
                }
                rankItemBean.setMe(rankMeItemBean);
                rankItemBean.setRanks(rankItemBeans);

                RankHolder.RankItemHolder rankItemHolder = new RankHolder.RankItemHolder(rankItemBean);
                // A reply served from cache is posted the same way as a network reply, because
                // fromCache is never checked.
                EventBus.post(rankItemHolder);

            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);

                Logger.info("rank_log", "RankMgr requestGiftData GetGiftRankReq----onError-" + error.getMessage());
            }

            // Copies each player field one to one into a new RankBean. Unlike the variant in
            // onIntB, it never sets a type and returns null for a null player.
            private RankBean toRankBean(ProtoMessages2.RoomPlayer roomPlayer) {
                if (roomPlayer != null) {
                    RankBean rankBean = new RankBean();
                    rankBean.setId(roomPlayer.id);
                    rankBean.setName(roomPlayer.name);
                    rankBean.setSex(roomPlayer.sex);
                    rankBean.setLevel(roomPlayer.level);
                    rankBean.setValue(roomPlayer.value);
                    rankBean.setResTime(roomPlayer.resTime);
                    rankBean.setGapVal(roomPlayer.gapVal);
                    rankBean.setIcon(roomPlayer.icon);
                    rankBean.setGiftId(roomPlayer.giftId);
                    rankBean.setGiftNum(roomPlayer.giftNum);
                    rankBean.setRanking(roomPlayer.ranking);

                    return rankBean;
                }
                return null;
            }
        }.execute(CachePolicy.NetFirst);
    }

    /**
     * pageType is sent as the requested type, but the rankType carried in the reply, not pageType,
     * later decides which holder is posted.
     */
    @Override
    public void onIntB(int pageType) {
        RoomProtos.PlayerTypeInfo req = new RoomProtos.PlayerTypeInfo();
        req.type = pageType;
        req.playerId = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        new HallRequests.RankRequest(req) {
            @Override
            public void onResponse(RoomProtos.RankResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.info("rank_log", "RankMgr requestRankData GetRankReq----onResponse- " + response.rankType);
                RankListReq rankListReq = new RankListReq();
                rankListReq.setRankType(response.rankType);

                // Keys 0, 1 and 2 hold the day, week and total boards. Each key is always filled,
                // with an empty RankItemBean when that board is missing, so get(0), get(1) and
                // get(2) never return null.
                SparseArray<RankItemBean> rankItemBeanArray = new SparseArray<>();
                if (response.day != null) {
                    RankItemBean rankItemBean = new RankItemBean();
                    // The board key is also passed as the bean type, so each entry records which
                    // board it came from.
                    rankItemBean.setMe(toRankBean(response.day.my, 0));
                    rankItemBean.setRanks(toRankBeanList(response.day.rank, 0));
                    rankItemBeanArray.put(0, rankItemBean);
                } else {
                    rankItemBeanArray.put(0, new RankItemBean());
                }

                if (response.week != null) {
                    RankItemBean rankItemBean = new RankItemBean();
                    rankItemBean.setMe(toRankBean(response.week.my, 1));
                    rankItemBean.setRanks(toRankBeanList(response.week.rank, 1));
                    rankItemBeanArray.put(1, rankItemBean);
                } else {
                    rankItemBeanArray.put(1, new RankItemBean());
                }

                if (response.total != null) {
                    RankItemBean rankItemBean = new RankItemBean();
                    rankItemBean.setMe(toRankBean(response.total.my, 2));
                    rankItemBean.setRanks(toRankBeanList(response.total.rank, 2));
                    rankItemBeanArray.put(2, rankItemBean);
                } else {
                    rankItemBeanArray.put(2, new RankItemBean());
                }

                rankListReq.setRankItemBeanArray(rankItemBeanArray);

                // Types 1 and 5 share one holder, 2 and 6 share another, and 3 and 4 each get
                // their own. For example, rankType 6 posts a RankListReqHolder. Any other value
                // builds the array but posts nothing.
                if (response.rankType == 1 || response.rankType == 5) {
                    RankHolder.RankListCopyHolder rankListHolder = new RankHolder.RankListCopyHolder(rankListReq);
                    EventBus.post(rankListHolder);
                } else if (response.rankType == 2 || response.rankType == 6) {
                    RankHolder.RankListReqHolder rankListHolder = new RankHolder.RankListReqHolder(rankListReq);
                    EventBus.post(rankListHolder);
                } else if (response.rankType == 3) {
                    RankHolder.RankListHolder rankListHolder = new RankHolder.RankListHolder(rankListReq);
                    EventBus.post(rankListHolder);
                } else if (response.rankType == 4) {
                    RankHolder.RankReqHolder rankReqHolder = new RankHolder.RankReqHolder(rankListReq);
                    EventBus.post(rankReqHolder);
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);

                // Only the error message is logged; the rank type is not part of this line.
                Logger.info("rank_log", "RankMgr requestRankData GetRankReq----onError-" + error.getMessage());
            }

            // Always returns a bean, which is left empty when the player is null, so "me" and list
            // entries are never null here. The type is set only when a player exists.
            private RankBean toRankBean(ProtoMessages2.RoomPlayer roomPlayer, int type) {
                RankBean rankBean = new RankBean();
                if (roomPlayer != null) {
                    rankBean.setId(roomPlayer.id);
                    rankBean.setName(roomPlayer.name);
                    rankBean.setSex(roomPlayer.sex);
                    rankBean.setLevel(roomPlayer.level);
                    rankBean.setValue(roomPlayer.value);
                    rankBean.setResTime(roomPlayer.resTime);
                    rankBean.setGapVal(roomPlayer.gapVal);
                    rankBean.setIcon(roomPlayer.icon);
                    rankBean.setGiftId(roomPlayer.giftId);
                    rankBean.setGiftNum(roomPlayer.giftNum);
                    rankBean.setRanking(roomPlayer.ranking);
                    rankBean.setType(type);
                }
                return rankBean;
            }

            // A null array yields an empty list rather than null, which keeps setRanks from
            // receiving null.
            private List<RankBean> toRankBeanList(ProtoMessages2.RoomPlayer[] roomPlayers, int type) {
                List<RankBean> rankItemBeans = new ArrayList<>();
                if (roomPlayers != null) {
                    for (ProtoMessages2.RoomPlayer item : roomPlayers) {
                        RankBean rankBean = toRankBean(item, type);
                        rankItemBeans.add(rankBean);
                    }
                }
                return rankItemBeans;
            }
        }.execute(CachePolicy.NetFirst);
    }
}
