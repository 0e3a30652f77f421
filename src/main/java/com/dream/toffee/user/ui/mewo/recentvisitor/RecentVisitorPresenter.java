/*
 * Presenter for the recent-visitors screen. Each request method asks the profile manager of
 * UserComponent's basic manager for data and returns nothing. Results come back as EventBus events
 * on the main thread. Each handler forwards its event only when the view, the holder and the
 * holder's payload are all present. removeDuplicateVisitors is a helper for merging pages of
 * visitors.
 */
package com.dream.toffee.user.ui.mewo.recentvisitor;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.proto2.ProtoMessages2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentVisitorPresenter extends MvpPresenter<RecentVisitorView> {
    public void loadVisitors() {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().getVisitorStat();
    }

    /**
     * The cursor timestamp and the limit go straight to getVisitorList to fetch one page.
     */
    public void loadVisitorPage(long cursorTimestamp, int limit) {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().getVisitorList(cursorTimestamp, limit);
    }

    /**
     * Despite its name, this calls getMyVisitorList with the target id.
     */
    public void deleteVisitorRecord(int targetId) {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().getMyVisitorList(targetId);
    }

    /**
     * This only calls fetchVisitorOptionLimit on the profile manager.
     */
    public void clearVisitors() {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().fetchVisitorOptionLimit();
    }

    public void requestVisitorOpt(long firstId, long secondId, int type, int id, long sendTime, int displayType) {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getProfileManager().changeVisitorOption(firstId, secondId, type, id, sendTime, displayType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMyVisitorList(UserModels.RoomListHolder holder) {
        if (!(getView() == null || holder == null || holder.getVisitors() == null)) {
            getView().showVisitorList(holder.getVisitors());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisitorList(UserModels.TimedListHolder holder) {
        if (!(getView() == null || holder == null || holder.getVisitors() == null)) {
            // The holder's user id is passed as showMoreVisitors' long argument.
            getView().showMoreVisitors(holder.getVisitors(), holder.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisitorNum(UserModels.VisitStatisticsHolder holder) {
        if (!(getView() == null || holder == null || holder.getStatistics() == null)) {
            getView().showVisitorOpt(holder.getStatistics());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doVisitorOpt(UserModels.VisitorOptResultHolder holder) {
        if (getView() != null && holder != null && holder.getResult() != null) {
            // The result code and both ids from the holder go to showVisitorNum together.
            getView().showVisitorNum(holder.getResult().code, holder.getFirst(), holder.getSecond());
        }
    }

    // Returns the visitors whose id is added to the set for the first time
    public List<ProtoMessages2.VisitorItem> removeDuplicateVisitors(HashSet<Long> set, List<ProtoMessages2.VisitorItem> list) {
        // A null set or a null list gives an empty list. The set is changed in place, so reusing
        // it across pages filters out ids shown earlier. For example, a set of {1, 2} and ids [2,
        // 3, 3] return only the first 3, and the set becomes {1, 2, 3}. List order is kept.
        List visitors = new ArrayList<>();
        if (!(set == null || list == null)) {
            for (int i = 0; i < list.size(); i++) {
                if (set.add(list.get(i).id)) {
                    visitors.add(list.get(i));
                }
            }
        }
        return visitors;
    }
}
