/*
 * Declares the IM friend store: friend, follow and fan maps keyed by long id, a system-message
 * list, and an LruCache of FriendBean values with add and contains checks. It also declares an
 * entry point for adding greets and a clear call.
 */
package com.galdador.xhx.serviceapi.im;

import android.util.LruCache;

import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;
import com.galdador.xhx.serviceapi.im.imElem.BroadcastGreet;

import java.util.List;
import java.util.Map;

public interface FriendCache {

    Map<Long,FriendItem> getFriendItems();
    Map<Long,FriendItem> getFollowItems();
    Map<Long,FriendItem> getFansItems();

    List<SysMsgBean> getSysMsgList2();

    LruCache<Long, FriendBean> getCache();

    void addFriend(FriendBean bean);
    boolean containsFriend(FriendBean bean);

    void clear();

    void addGreet(BroadcastGreet data);

}
