/*
 * Holds friend data for the IM layer in memory: an LRU cache of FriendBean by id, maps of
 * FriendItem by id, and a reader that loads system messages for the signed-in account from the
 * local IMMessage table. All cached data lives in one SessionCache holder, and clear() swaps in a
 * new holder. Maps or caches fetched before clear() keep their old contents, so callers must fetch
 * them again.
 */
package com.galdador.xhx.service.im;

import android.database.Cursor;
import android.util.LruCache;

import com.google.gson.Gson;
import com.dalsarel.util.DateFormatter;
import com.dalsarel.data.DKerry;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.FriendCache;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;
import com.galdador.xhx.serviceapi.im.imElem.BroadcastGreet;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.account.UserAsset;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImSession implements FriendCache {
    private SessionCache cache = new SessionCache();
    private BroadcastGreet broadcastGreet;

    private class SessionCache {
        boolean initialized = false;
        Map<Long, FriendItem> friendItems = new ConcurrentHashMap<>();
        Map<Long, FriendItem> groupItems = new ConcurrentHashMap<>();
        Map<Long, FriendItem> pendingItems = new ConcurrentHashMap<>();
        Map<Long, FriendItem> recentItems = new ConcurrentHashMap<>();
        /**
         * Capacity counts entries, since sizeOf is not overridden. It is the current heap total in
         * KB divided by 8; for example, a 64 MB total gives 65536 / 8 = 8192 beans.
         */
        LruCache<Long, FriendBean> friendBeanCache = new LruCache<>(((int) (Runtime.getRuntime().totalMemory() / 1024)) / 8);
    }

    @Override
    public void clear() {
        this.cache = new SessionCache();
    }

    @Override
    public LruCache<Long, FriendBean> getCache() {
        return this.cache.friendBeanCache;
    }

    @Override
    public void addFriend(FriendBean friendBean) {
        if (friendBean != null) {
            // Overwrites any bean with the same id without comparing.
            getCache().put(friendBean.getId(), friendBean);
        }
    }

    @Override
    public boolean containsFriend(FriendBean friendBean) {
        // Caches friendBean and returns true when listeners should hear of it: new ids and changed
        // data give true, unchanged data gives false. friendBean must be non-null.
        boolean broadcast = true;
        long friendId = friendBean.getId();
        FriendBean oldBean = getCache().get(friendId);
        if (oldBean != null) {
            if ((friendBean instanceof FriendItem) && (oldBean instanceof FriendItem)) {
                Gson gson = new Gson();
                // Two FriendItems are compared by their Gson JSON as FriendItem, and the new one
                // replaces the old even when they are equal.
                broadcast = !gson.toJson(friendBean, FriendItem.class).equals(gson.toJson(oldBean, FriendItem.class));
                getCache().put(friendBean.getId(), friendBean);
            } else if (!oldBean.equalsFriendBean(friendBean)) {
                // An old FriendItem stays cached and only gets the new name and icon, so its other
                // fields survive a plain FriendBean update; broadcast stays true.
                if (oldBean instanceof FriendItem) {
                    FriendItem oldFI = (FriendItem) oldBean;
                    oldFI.setName(friendBean.getName());
                    oldFI.setIcon(friendBean.getIconPath());
                } else if (oldBean.getName().equals(friendBean.getName()) && oldBean.getIconPath().equals(friendBean.getIconPath())) {
                    broadcast = false;
                } else {
                    getCache().put(friendBean.getId(), friendBean);
                }
            } else {
                broadcast = false;
            }
        } else {
            getCache().put(friendBean.getId(), friendBean);
        }
        return broadcast;
    }

    @Override
    public void addGreet(BroadcastGreet broadcastGreet) {
        this.broadcastGreet = broadcastGreet;
    }

    @Override
    public Map<Long, FriendItem> getFriendItems() {
        return this.cache.friendItems;
    }

    @Override
    public Map<Long, FriendItem> getFollowItems() {
        return this.cache.pendingItems;
    }

    @Override
    public Map<Long, FriendItem> getFansItems() {
        return this.cache.recentItems;
    }

    @Override
    public List<SysMsgBean> getSysMsgList2() {
        UserAsset user = ServiceManager.get(UserComponent.class).getUserSession().getUserInfo();
        List<SysMsgBean> sysMsgBeanList = new ArrayList<>();
        // A user id of 0 or less gives an empty list; otherwise rows with formId "10" for this
        // account are read newest sendTime first.
        if (user.getId() > 0) {
            try {
                Cursor c = DKerry.sql().query("select * from IMMessage where formId=? and accountId=? order by sendTime desc", "10", user.getId() + "");
                if (c != null) {
                    // The finally closes the cursor even if a row fails; the outer catch then
                    // logs, and the rows read so far are still returned.
                    try {
                    while (c.moveToNext()) {
                        SysMsgBean sysMsgBean = new SysMsgBean();
                        sysMsgBean.setContent(c.getString(c.getColumnIndex("content")));
                        sysMsgBean.setToId(c.getLong(c.getColumnIndex("toId")));
                        sysMsgBean.setAccessory(c.getString(c.getColumnIndex("accessory")));
                        sysMsgBean.setId(c.getLong(c.getColumnIndex("id")));
                        if (c.getString(c.getColumnIndex("reward")) != null) {
                            sysMsgBean.setReward(c.getString(c.getColumnIndex("reward")));
                        }
                        // routeUrl is read only if the column exists, so tables without it still
                        // load.
                        int routeUrlIndex = c.getColumnIndex("routeUrl");
                        if (routeUrlIndex >= 0) {
                            sysMsgBean.setRouteUrl(c.getString(routeUrlIndex));
                        } else {
                            Logger.warn("im_log", "getSysMsgList  routeUrlIndex<0");
                        }
                        int time = c.getInt(c.getColumnIndex("sendTime"));
                        // A sendTime of 0 or less is dated now in seconds, though the query has
                        // already placed such rows last.
                        if (time > 0) {
                            sysMsgBean.setCreateDate(time);
                        } else {
                            sysMsgBean.setCreateDate(DateFormatter.nowInSeconds());
                        }
                        sysMsgBean.setMsgId(c.getLong(c.getColumnIndex("msgId")));
                        sysMsgBean.setPictureUrl(c.getString(c.getColumnIndex("pictureUrl")));
                        sysMsgBean.setPictureRouter(c.getString(c.getColumnIndex("pictureRouter")));
                        sysMsgBean.setMaskText(c.getString(c.getColumnIndex("maskText")));
                        sysMsgBean.setBottomText(c.getString(c.getColumnIndex("bottomText")));
                        sysMsgBean.setBottomRouter(c.getString(c.getColumnIndex("bottomRouter")));
                        sysMsgBean.setMsgTitle(c.getString(c.getColumnIndex("msgTitle")));
                        sysMsgBean.setHyperlink(c.getString(c.getColumnIndex("hyperlink")));
                        sysMsgBeanList.add(sysMsgBean);
                    }
                    } finally {
                        c.close();
                    }
                }
                Logger.info("im_log", "getSysMsgList.size = " + (sysMsgBeanList == null ? 0 : sysMsgBeanList.size()));
                Logger.info("im_log", "getSysMsgList.toString = " + (sysMsgBeanList == null ? "" : sysMsgBeanList.toString()));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.warn("im_log", "SystemMessageCtrl getSysMsgList() %s", e.getMessage());
            }
        }
        return sysMsgBeanList;
    }
}
