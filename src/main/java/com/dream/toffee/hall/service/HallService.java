/*
 * Runs the hall feature as a managed service. On start it creates six helper objects, exposes them
 * through getters, registers push watchers with MarsDispatcher and seeds the home-page broadcast
 * list. Login, logout, foreground and background changes drive the location helper, and isLogin
 * decides whether visibility changes resume or pause it. Pushes and event-bus events are turned
 * into UI-facing events, and incoming BroadcastListHolder batches are merged into a rolling list
 * of at most eight entries that getHallBroadcastData returns.
 */
package com.dream.toffee.hall.service;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.module.hallpage.hallapi.api.HallApi;
import com.dream.serviceapi.hall.bean.BroadcastmakeFriendBean;
import com.dream.serviceapi.hall.bean.GetBroadcastListBean;
import com.dream.serviceapi.hall.callback.HallCallback;
import com.dream.serviceapi.hall.callback.HallItemsProvider;
import com.dream.serviceapi.hall.callback.HallLifecycleListener;
import com.dream.serviceapi.hall.callback.HallMarker;
import com.dream.serviceapi.hall.callback.IntCallback;
import com.dream.serviceapi.hall.callback.PositionCallback;
import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dream.serviceapi.hall.wrapper.HallNotifyEvents;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.flow.EnterFlowFlags;
import com.dalvenix.core.ui.ToastUtils;
import com.google.protobuf.nano.MessageNano;
import com.dalsarel.ResUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.CoreToast;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.proto2.KeywordProtos;
import app.proto2.PushProtos;
import app.proto2.RoomProtos;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallService extends BaseService implements com.dream.serviceapi.hall.HallService, ConnectListener {

    private HallCallback mHallManager;
    private IntCallback mRankManager;
    private PositionCallback mSearchManager;
    private HallMarker mMakeFriendManager;
    private HallLifecycleListener mHallLocationMgr;
    private HallItemsProvider mMainTabManager;
    /**
     * Set to true in onLogin and false in onLogout; onForeground and onBackground touch the
     * location helper only while it is true.
     */
    private boolean isLogin;


    /**
     * Kept newest-first. getBroadCastHomePageList caps it at eight entries, and initBroadcastData
     * resets it to eight placeholder entries.
     */
    private List<BroadcastmakeFriendBean> mBroadCastList = new ArrayList<BroadcastmakeFriendBean>();

    @Override
    public void onStart(ManagedService... dependencies) {
        super.onStart(dependencies);
        mHallManager = new HallManagerImpl();
        mRankManager = new RankServiceImpl();
        mSearchManager = new SearchServiceImpl();
        mMakeFriendManager = new HallServiceImpl();
        mHallLocationMgr = new HallLocationManager();
        mMainTabManager = new MainTabManager();

        // Each registration ties a push id to the message class used to parse it; onPush checks
        // both the id and the class before it casts.
        MarsDispatcher.getInstance().registerPushWatcher(this, 101009, PushProtos.TabList.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 500013, KeywordProtos.KeywordPageRequest.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 203002, RoomProtos.PagedList.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 203003, RoomProtos.PlayLimit.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 101030, PushProtos.StringListMessage.class);
        // Seeding runs after the push registrations, so the list shows placeholders until the
        // first real batch is merged.
        initBroadcastData();
    }

    @Override
    public void onPush(int i, MessageNano messageNano, Map<String, String> map) {
        // Both the id and the instanceof check must match, so a payload of an unexpected class for
        // a known id is ignored without error.
        if (i == 101009 && messageNano instanceof PushProtos.TabList) {
            HallNotifyEvents.TabListPushEvent event = new HallNotifyEvents.TabListPushEvent();
            postEvent(event);
        } else if (i == 203003 && messageNano instanceof RoomProtos.PlayLimit) {
            UserModels.PlayLimitEvent playLimitEvent = new UserModels.PlayLimitEvent((RoomProtos.PlayLimit) messageNano);
            postEvent(playLimitEvent);
        } else if (i == 101030 && messageNano instanceof PushProtos.StringListMessage) {
            PushProtos.StringListMessage stringListMessage = (PushProtos.StringListMessage) messageNano;
            BroadcastHolder.StringArrayHolder holder = new BroadcastHolder.StringArrayHolder(stringListMessage.ids);
            postEvent(holder);
        }

    }


    @Override
    public void onLogin() {
        super.onLogin();
        isLogin = true;
        // At login the location helper resumes only if isAvailable returns true for the app
        // context; otherwise it is stopped.
        if (mHallLocationMgr.isAvailable(BaseApp.getContext())) {
            mHallLocationMgr.onResume();
        } else {
            mHallLocationMgr.onStop();
        }

        mMainTabManager.load();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        isLogin = false;
        mHallLocationMgr.onPause();
    }

    /**
     * Only the location helper is torn down here; the other helpers keep their instances.
     */
    @Override
    public void onStop() {
        super.onStop();
        mHallLocationMgr.onDestroy();
    }

    @Override
    public HallCallback getHallManager() {
        return mHallManager;
    }

    @Override
    public IntCallback getRankManager() {
        return mRankManager;
    }

    @Override
    public PositionCallback getSearchManager() {
        return mSearchManager;
    }

    public HallMarker getMakeFriendManager() {
        return mMakeFriendManager;
    }

    @Override
    public HallLifecycleListener getHallLocationMgr() {
        return mHallLocationMgr;
    }

    @Override
    public void onForeground() {
        super.onForeground();
        if (isLogin) {
            mHallLocationMgr.onResume();
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();
        if (isLogin) {
            mHallLocationMgr.onPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomBottomViewEvent(EnterFlowFlags.PreEnterFlag event) {
        // The dialog is shown only when the top activity is a FragmentActivity; otherwise the flag
        // is ignored. The ARouter result is cast directly, so the route must resolve to a
        // DialogFragment.
        Activity activity = BaseApp.gStack.getTopActivity();
        if (activity != null && activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/hall/friendDialog").navigation();
            dialogFragment
                    .show(fragmentActivity.getSupportFragmentManager(), "friendTextDialog");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatchFollowEvent(ImEvents.FollowResultEvent event) {
        // Code 1 triggers a collection refresh through HallApi; any other code shows the event's
        // own message.
        if(event.getCode()==1){
            ToastUtils.show("");
            ServiceManager.get(HallApi.class).requestRefreshCollection();
        }else{
            CoreToast.show(event.getMessage());
        }

    }

    public List<BroadcastmakeFriendBean> getHallBroadcastData() {
        return mBroadCastList;
    }

    @Override
    public HallItemsProvider getMainTabManager() {
        return mMainTabManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBroadCastHomePageList(BroadcastHolder.BroadcastListHolder broadcastListHolder) {
        GetBroadcastListBean bean = broadcastListHolder.getBroadcastList();
        // The stored list is flipped to oldest-first, the batch is flipped too, and items are
        // appended while remove(0) drops the oldest whenever the size passes eight; then the list
        // is flipped back. Example: eight stored items plus batch [A, B, C] drops the three oldest
        // and ends as [A, B, C, then the five newest old items].
        Collections.reverse(mBroadCastList);
        List<BroadcastmakeFriendBean> friend = bean.getBroadcastMakeFriend();
        // This reverses the bean's own list in place, so other holders that share the same
        // GetBroadcastListBean see the new order.
        Collections.reverse(friend);

        Logger.info("hall_log", "HallActivity requestBroadCastList friend.size" + friend.size());
        // keep at most 8 entries, dropping the oldest
        for (int i = 0; i < friend.size(); i++) {
            mBroadCastList.add(friend.get(i));
            if (mBroadCastList.size() > 8) {
                mBroadCastList.remove(0);
            }
        }
        Collections.reverse(mBroadCastList);

        // The event carries no data; subscribers must read getHallBroadcastData again.
        EventBus.post(new HallNotifyEvents.BroadcastDataChanged());
    }


    /**
     * Fills the list with eight entries by adding the same two bean instances four times each,
     * alternating, so changing one entry also changes its three duplicates.
     */
    public void initBroadcastData() {
        mBroadCastList.clear();
        BroadcastmakeFriendBean broadcastmakeFriendBean = new BroadcastmakeFriendBean();
        broadcastmakeFriendBean.setBroadcast_content(ResUtils.getString(R.string.skin_welcome));
        broadcastmakeFriendBean.setName("");
        broadcastmakeFriendBean.setIcon("");

        BroadcastmakeFriendBean broadcastmakeFriendBean1 = new BroadcastmakeFriendBean();
        broadcastmakeFriendBean1.setBroadcast_content("寻找你感兴趣的房间吧~");
        broadcastmakeFriendBean1.setName("");
        broadcastmakeFriendBean1.setIcon("");
        for (int i = 0; i < 4; i++) {
            mBroadCastList.add(broadcastmakeFriendBean);
            mBroadCastList.add(broadcastmakeFriendBean1);
        }
    }


}
