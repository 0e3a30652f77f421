/*
 * Builds the paged gift grid for one gift classify (tab) and keeps it current as room, bag and
 * selection events arrive. A full refresh runs loadGifts, which picks getBagGifts for a bag
 * classify or filterByPattern plus filterByClassify otherwise, then splitIntoPages, then
 * view.showGiftPages. Bag count changes instead push single gifts through view.updateGift. The
 * current classify always comes from the view's getClassifyId, so isBagClassify and the filters
 * depend on an attached view. The EventBus subscribers run on the main thread.
 */
package com.dream.toffee.gift.ui.normal;

import android.util.SparseArray;

import com.dream.toffee.gift.service.GiftPlayerEventBeans;
import com.dream.toffee.gift.util.GiftTextUtil;
import com.dream.toffee.room.entry.flow.EnterFlowFlags;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.bag.BagData;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftDataManager;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import app.proto2.GiftProto;
import app.proto2.ProtoMessages2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通礼物展示页的 Presenter
 */
public class GiftNormalDisplayPresenter extends MvpPresenter<GiftNormalView> {

    /**
     * Gifts per page used by splitIntoPages; static, so every presenter instance shares the same
     * size.
     */
    private static int pageSize = 8;

    /**
     * Resolved once at construction and reused for id lookups (getGiftAt) and catalogue lists.
     */
    private GiftDataManager giftDataManager = ServiceManager.getService(GiftService.class)
        .getGiftDataManager();

    @Override
    public void onCreateView() {
        super.onCreateView();

        // Initial fill when the view is created, using the same load-and-page path as the refresh
        // handlers.
        if (getView() != null) {
            List<GiftsBean> giftsBeanList = loadGifts();
            getView().showGiftPages(splitIntoPages(giftsBeanList));
        }

    }


    /**
     * Cuts the list into consecutive pages of pageSize and clears each gift's select flag so
     * nothing shows pre-selected. With 8: 17 gifts close pages at i=7 and i=15, and i=16 is the
     * last index, so it closes a page of 1 (3 pages); 16 gifts give exactly 2 pages because the
     * last-index branch is skipped when that index already ends a page; an empty input returns an
     * empty list.
     */
    private List<List<GiftsBean>> splitIntoPages(List<GiftsBean> giftList) {
        List<List<GiftsBean>> pages = new ArrayList<>();
        List<GiftsBean> pageGifts = new ArrayList<>();
        for (int i = 0; i < giftList.size(); i++) {
            giftList.get(i).setSelect(false);
            pageGifts.add(giftList.get(i));
            if ((i + 1) % pageSize == 0) {
                pages.add(pageGifts);
                pageGifts = new ArrayList<>();
            } else if (i == giftList.size() - 1) {
                pages.add(pageGifts);
            }
        }
        return pages;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGiftView(GiftResult.SimpleGiftResult event) {

        // Reloads and repages the current classify when a simple gift result arrives.
        if (getView() != null) {
            List<GiftsBean> giftsBeanList = loadGifts();
            getView().showGiftPages(splitIntoPages(giftsBeanList));
        }
    }

    /**
     * 根据模式过滤礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGiftView(EnterFlowFlags.EnterCancelFlag event) {

        // Same reload-and-page path, triggered by the enter-cancel flag.
        if (getView() != null) {
            List<GiftsBean> giftsBeanList = loadGifts();
            getView().showGiftPages(splitIntoPages(giftsBeanList));
        }
    }

    /**
     * 收到礼物动画事件时刷新背包礼物数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftAnimation(GiftResult.GiftAnimQueueItem event) {
        Logger.info("GiftNormalDisplayPresenter", "showGiftAnimation");
        // Only the queued animation's gift id is used; the bag item is looked up again in
        // changeBagGiftNum.
        if (event != null && event.getQueuedAnim() != null) {
            changeBagGiftNum(event.getQueuedAnim().getGiftId());
        }
    }

    /**
     * 收到礼物全屏广播时刷新背包礼物数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGlobalBroadcast(GiftResult.GiftAnimPlayItem event) {
        Logger.info("GiftNormalDisplayPresenter", "showGlobalBroadcast event");
        // Same bag refresh as showGiftAnimation, keyed by the played animation's gift id.
        if (event != null && event.getPlayAnim() != null) {
            changeBagGiftNum(event.getPlayAnim().getGiftId());
        }
    }

    /**
     * 赠送恶搞花礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendFlowerResult(GiftResult.EmptyGiftResult event) {
        Logger.info("GiftNormalDisplayPresenter", "sendFlowerResult");
        // Only failures reach the user, as a toast of the event's message; success is silent here.
        if (event != null && !event.isSuccess()) {
            ToastUtils.showToast(event.getMessage());
        }
    }

    /**
     * 背包礼物数量增减
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBagGiftChange(BagData.BagStatus event) {
        // 更新背包礼物数量
        SparseArray<ProtoMessages2.ItemEntry> bag = ServiceManager.getService(BagService.class).getBag();
        // Walks every bag entry and pushes the matching GiftsBean to the view when it belongs to
        // the shown classify or the view is the bag tab; entries with no catalogue gift are
        // skipped, and the count itself is not passed, only the bean.
        if (bag.size() > 0) {
            for (int i = 0; i < bag.size(); i++) {
                ProtoMessages2.ItemEntry gift = bag.valueAt(i);
                if (gift != null) {
                    GiftsBean bagGift = giftDataManager.getGiftAt(gift.giftId);
                    if (bagGift != null && getView() != null) {
                        if (bagGift.getClassifyId() == getView().getClassifyId() || isBagClassify()) {
                            getView().updateGift(bagGift);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据模式过滤礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomPatternChange(RoomEvents.PatternChangeEvent event) { // 切换模式事件
        if (event != null) {
            Logger.debug("GiftNormalDisplayPresenter", "onRoomPatternChange pattern=%d", event.getPattern());
            // Starts from the whole catalogue rather than the classify's type list;
            // filterByPattern ends with filterByClassify, which narrows the result to this tab.
            List<GiftsBean> giftsBeanList = filterByPattern(giftDataManager.getAllGifts(),
                GiftTextUtil.mapType(event.getPattern()));
            // The bag classify lists owned items, not pattern gifts, so it keeps its pages.
            if (getView() != null && !isBagClassify()) {
                getView().showGiftPages(splitIntoPages(giftsBeanList));
            }
        }
    }

    /**
     * 语聊房上下翻页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(GiftPlayerEventBeans.CountEvent event) {
        // The event's count is compared with this view's classify id, so only a bag tab with that
        // id reloads, and it goes through refreshGiftData, which shows a flat list instead of
        // pages.
        if (getView() != null
            && event.getCount() == getView().getClassifyId()
            && isBagClassify()) {
            Logger.info("GiftNormalDisplayPresenter", "refreshGiftData in bag classify");
            refreshGiftData();
        }
    }

    /**
     * 监听语聊房选中成员事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPlayer(GiftPlayerEventBeans.PlayerEvent2 event) {
        // Any selected player triggers a reload; the player itself is not used in the gift list.
        if (event != null && event.getPlayer() != null && getView() != null) {
            List<GiftsBean> giftList = loadGifts();
            getView().showGiftPages(splitIntoPages(giftList));
        }

    }

    /**
     * Unlike the other refresh paths, passes the unpaged list to showGifts.
     */
    public void refreshGiftData() {
        if (getView() != null) {
            List<GiftsBean> giftList = loadGifts();

            getView().showGifts(giftList);
        }
    }

    // --- private method
    private void changeBagGiftNum(int bagGiftId) {
        // Looks up the bag entry for the gift id; when the gift is not in the bag, nothing is
        // updated.
        ProtoMessages2.ItemEntry bagItem = ServiceManager.getService(BagService.class).getBagItem(bagGiftId);
        if (bagItem != null) {
            Logger.info("GiftNormalDisplayPresenter",
                "changeBagGiftNum bagGiftId = " + bagGiftId + " BagGift num = " + bagItem.amount);
            GiftsBean bagGift = giftDataManager.getGiftAt(bagItem.giftId);
            if (bagGift != null) {
                getView().updateGift(bagGift);
            }
        }
    }

    /**
     * 加载礼物
     */
    private List<GiftsBean> loadGifts() {
        List<GiftsBean> giftList;
        // A bag tab lists owned items; any other tab takes its type list and filters it by the
        // room type mapped through GiftTextUtil.mapType.
        if (isBagClassify()) {
            giftList = getBagGifts();
        } else {
            List<GiftsBean> giftsBeanList = giftDataManager.getGiftsByType(getView().getClassifyId());
            // A null type list becomes empty so filterByPattern can copy and iterate it.
            if (giftsBeanList == null) {
                giftsBeanList = new ArrayList<>();
            }
            // 触发加载礼物过滤
            int pattern = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomType();
            int progressPattern = GiftTextUtil.mapType(pattern);
            Logger.verbose("GiftNormalDisplayPresenter", "roomPattern =%d, giftPattern=%d", pattern, progressPattern);
            giftList = filterByPattern(giftsBeanList, progressPattern);
        }
        return giftList;
    }

    private List<GiftsBean> getBagGifts() {
        List<GiftsBean> bagGifts = new ArrayList<>();
        // The room id keys the room's gift id list; bag gifts keep that list's order and bijou
        // gifts are appended after.
        long currentSeq = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
        List<Integer> giftIdList = ServiceManager.getService(GiftService.class).getGiftListFromRoomId(currentSeq);
        if (giftIdList != null && giftIdList.size() > 0) {
            for (Integer giftId : giftIdList) {
                ProtoMessages2.ItemEntry bagItem = ServiceManager.getService(BagService.class).getBagItem(giftId);
                // Only entries with a positive amount count; missing or zero-amount items are left
                // out.
                if (bagItem != null && bagItem.amount > 0) {
                    GiftsBean bagGift = giftDataManager.getGiftAt(giftId);
                    if (bagGift != null) {
                        bagGifts.add(bagGift);
                    }
                }
            }
        }

        // add bijou bagGift
        List<GiftsBean> bijouBags = ServiceManager.getService(GiftService.class).getBijouDataManager().getBijouList();
        // Bijou gifts are added when the bag holds a positive amount of them, without checking the
        // room's gift list.
        if (bijouBags != null) {
            for (GiftsBean g : bijouBags) {
                ProtoMessages2.ItemEntry bagItem = ServiceManager.getService(BagService.class).getBagItem(g.getGiftId());
                if (bagItem != null && bagItem.amount > 0) {
                    bagGifts.add(g);
                }
            }
        }

        return bagGifts;
    }

    /**
     * 过滤礼物模式
     */
    private List<GiftsBean> filterByPattern(List<GiftsBean> originalGiftsList, int progressPattern) {

        // Intersects the input gifts with the room's gift id list in room-list order, drops
        // unavailable dynamic gifts, appends bijou gifts and keeps only the current classify.
        // Working on a copy keeps the caller's list intact, because filterByClassify removes items
        // in place.
        List<GiftsBean> filters = new ArrayList<>();
        filters.addAll(originalGiftsList);

        List<Integer> filterIds = new ArrayList<>();
        for (GiftsBean giftsBean : filters) {
            filterIds.add(giftsBean.getGiftConfigItem().giftId);
        }

        List<Integer> shows = new ArrayList<>();
        long currentSeq = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
        List<Integer> originIdList = ServiceManager.getService(GiftService.class).getGiftListFromRoomId(currentSeq);

        // 取交集
        if (originIdList != null && originIdList.size() > 0) {
            // A duplicate id in the room list is added twice.
            for (Integer originId : originIdList) {
                if (filterIds.contains(originId)) {
                    shows.add(originId);
                }
            }
        }

        List<GiftsBean> matchedGifts = new ArrayList<>();
        GiftService giftService = ServiceManager.getService(GiftService.class);
        if (giftService != null) {
            for (Integer autoId : shows) {
                // Each id is resolved again through getIdGiftBean, so the returned beans come from
                // the service rather than the input list.
                GiftsBean giftsBean = giftService.getIdGiftBean(autoId);
                if (giftsBean != null && isGiftAvailable(giftsBean)) {
                    matchedGifts.add(giftsBean);
                }
            }
        }

        // add bijou gift
        if (giftService != null
            && giftService.getBijouDataManager() != null) {
            // Bijou gifts are appended without a bag check here; filterByClassify still removes
            // those of another classify.
            matchedGifts.addAll(giftService.getBijouDataManager().getBijouList());
        }
        // Falls back to the input copy when nothing matched. For example, with an empty room list
        // and no bijou gifts, every input gift of the current classify is shown; bijou gifts alone
        // are enough to skip the fallback.
        return matchedGifts.size() > 0 ? filterByClassify(matchedGifts) : filterByClassify(filters);
    }

    /**
     * 动态礼物在背包中时才展示
     */
    private boolean isGiftAvailable(GiftsBean gift) {
        // A gift with dynamic == 1 shows only when the bag holds a positive amount; every other
        // gift passes.
        if (gift.getDynamic() == 1) {
            ProtoMessages2.ItemEntry bagItem = ServiceManager.getService(BagService.class).getBagItem(gift.getGiftId());
            return bagItem != null && bagItem.amount > 0;
        }
        return true;
    }

    /**
     * 根据界面分类进行筛选，只保留当前分类的礼物
     */
    private List<GiftsBean> filterByClassify(List<GiftsBean> matchedGifts) {

        // Removes through the iterator, which avoids ConcurrentModificationException; with no
        // view, the list comes back unfiltered.
        if (getView() != null) {
            Iterator<GiftsBean> giftsIterator = matchedGifts.iterator();
            while (giftsIterator.hasNext()) {
                if (getView().getClassifyId() != giftsIterator.next().getClassifyId()) {
                    giftsIterator.remove();
                }
            }
        }
        return matchedGifts;
    }

    /**
     * 是否是背包
     */
    public boolean isBagClassify() {

        // Returns isBag of the first wall classify whose id matches the view's; false with no
        // view, no classify list, or no match.
        if (getView() != null) {
            List<GiftProto.GiftClassify> classifyList = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftWallList();
            if (classifyList != null) {
                for (GiftProto.GiftClassify classify : classifyList) {
                    if (classify.id == getView().getClassifyId()) {
                        return classify.isBag;
                    }
                }
            }
        }
        return false;
    }

    public void reportGiftEntry(GiftsBean giftsBean, String userAction, int giftCount) {
        // Fixed event name with keys k2 to k5 carrying gift id, gift name, user action and gift
        // count, handed to AnalyticsReporter.
        ReportEvent reportEvent = new ReportEvent("gift0103");
        //礼物id
        reportEvent.addIntParam("k2", giftsBean.getGiftId())
                .addParam("k3", giftsBean.getName())
                //用户行为
                .addParam("k4", userAction)
                //礼物数量
                .addIntParam("k5", giftCount);
        ServiceManager.getService(AnalyticsReporter.class).reportEntry(reportEvent);
    }
}
