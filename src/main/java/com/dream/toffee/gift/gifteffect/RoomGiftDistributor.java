/*
 * Routes incoming gift animations into three FIFO queues (small, big and gem) and hands them to
 * five GiftShowManager instances that draw into one GiftAnimContainerView added to the parent
 * layout. Small gifts go to the first idle player among giftPlayer1 to giftPlayer4, big gifts
 * share giftPlayer1, and gems go to gemPlayer after gems from other users are filtered out. Big
 * gifts and gems need their animation file on disk. When the head is not ready, a download is
 * requested, a start time is stamped and a delayed handler message (what 0 for big, 1 for gem)
 * drops the head on timeout, unless removeHeadGiftAndRunNext reports the matching download first.
 * Only queue heads are examined, so a waiting head holds back every item behind it.
 */
package com.dream.toffee.gift.gifteffect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dream.toffee.gift.util.GiftTextUtil;
import com.dream.toffee.gift.view.GiftAnimContainerView;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.FileUtil2;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 该类为房间界面礼物分发类
 * 包括三个礼物队列，装载需要进行展示礼物,小礼物使用giftPlayer1、giftPlayer2、giftPlayer3、giftPlayer4
 * 大礼物使用giftPlayer1这个GiftShowManager
 * 表情使用gemPlayer这个GiftShowManager
 */
public class RoomGiftDistributor {

    /**
     * Carries the per-queue download timeouts: what 0 for the big-gift head and what 1 for the gem
     * head. GiftHandler's constructor implicitly calls the no-argument Handler constructor, so the
     * handler is bound to the Looper of the thread that builds this distributor.
     */
    private Handler handler;

    /**
     * Shared by small and big gifts: tryShowSmallGift prefers it first, and showNextBigGift waits
     * until it has no active item, so both kinds compete for it.
     */
    private GiftShowManager giftPlayer1;
    private GiftShowManager giftPlayer2;
    private GiftShowManager giftPlayer3;
    private GiftShowManager giftPlayer4;
    /**
     * Receives gems through enqueueFloatingGift rather than enqueueGift.
     */
    private GiftShowManager gemPlayer;

    private ViewGroup parentLayout;
    private Context context;

    /**
     * Created once in initGiftPlayers and added to parentLayout. Each player draws into one of its
     * sub-layouts plus its shared big-animation layout.
     */
    private GiftAnimContainerView giftContainerView;

    //装载小礼物的队列
    private LinkedBlockingQueue<GiftAnimBean> smallGiftQueue;

    //装载大礼物的队列
    private LinkedBlockingQueue<GiftAnimBean> bigGiftQueue;

    //装载表情的队列
    private LinkedBlockingQueue<GiftAnimBean> gemGiftQueue;

    //当前展示的礼物
    private GiftAnimBean currentGift;

    /**
     * parentLayout must be non-null, because its Context is read immediately. The queue null
     * checks always pass here since the fields start null. The queues are unbounded
     * (Integer.MAX_VALUE capacity), so add does not fail for lack of room.
     */
    public RoomGiftDistributor(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
        this.context = this.parentLayout.getContext();

        // Must exist before any add or try call, because the timeout paths post to it.
        handler = new GiftHandler(this);

        if (this.smallGiftQueue == null) {
            this.smallGiftQueue = new LinkedBlockingQueue<GiftAnimBean>();
        }

        if (this.bigGiftQueue == null) {
            this.bigGiftQueue = new LinkedBlockingQueue<GiftAnimBean>();
        }

        if (this.gemGiftQueue == null) {
            this.gemGiftQueue = new LinkedBlockingQueue<GiftAnimBean>();
        }

        // Adds the container view to parentLayout, so constructing this object changes the view
        // hierarchy.
        initGiftPlayers();
    }

    /**
     * 设置当前展示的礼物
     * 添加小礼物时，对比发送者是否一致，看是否是同一个用户发出的礼物
     *
     * @param giftDraweeBean
     */
    public void setCurrentGift(GiftAnimBean giftDraweeBean) {
        // Only addSmallGiftItem reads this value, to decide whether a small gift from another
        // sender is queued. A null value lets every small gift through.
        this.currentGift = giftDraweeBean;
    }

    /**
     * 尝试展示大礼物，从bigGiftQueue中拿出可以展示的礼物进行展示
     * 资源未下载完成时，请求下载并发送超时消息
     * <p>
     * giftPlayer1：用来展示大礼物以及小礼物，因为本质是GiftShowManager，已经为大礼物体
     * 留下空间，所以无需设置
     */
    public void tryShowBigGift() {
        // Only the head is considered. A head that is not ready stays in place, and nothing behind
        // it is tried.
        GiftAnimBean peek = bigGiftQueue.peek();
        if (peek == null) {
            return;
        }

        boolean isReady = ensureGiftReady(peek);
        if (!isReady) {
            // A stamp of 0 means no wait has started yet, so the timeout is armed once per head,
            // and repeated calls while waiting do not extend it. Example: stamped at t with a 5000
            // ms timeout duration, message 0 fires at t+5000, and onBigGiftReady then drops the
            // head if it is still waiting.
            if (peek.getTsDownloadWhenShow() == 0) {
                Logger.info("gift_event", "the gift animation downing! id = %d", peek.getGiftId());
                peek.setTsDownloadWhenShow(System.currentTimeMillis());
                // Clears any earlier big-gift timer, so only one is ever pending.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, peek.getTimeoutDuration());
            }
        } else {
            //动画已经准备好了，直接可以展示
            showNextBigGift();
        }
    }

    /**
     * 大礼物动画图片ready之后，调起来播放
     */
    private void showNextBigGift() {
        Logger.debug("gift_event", "realStartShowBigGift");
        // Readiness is not checked again here. tryShowBigGift calls this only after
        // ensureGiftReady returns true, and removeHeadGiftAndRunNext calls it after the matching
        // download reports.
        GiftAnimBean peek = bigGiftQueue.peek();
        if (peek == null) {
            return;
        }

        //giftPlayer1正在播放时等待
        if (giftPlayer1.hasActiveItem()) {
            return;
        }

        GiftAnimBean giftAnimBean = bigGiftQueue.poll();
        if (giftAnimBean != null) {
            giftPlayer1.enqueueGift(giftAnimBean);
        }
    }

    /**
     * 大礼物下载超时触发，丢弃队首正在等待下载的礼物
     */
    private void onBigGiftReady() {
        // Runs from message 0. The stamp check means only a head that actually started waiting is
        // dropped. After the poll, tryShowBigGift evaluates the new head, which may arm a fresh
        // timeout for it.
        GiftAnimBean peek = bigGiftQueue.peek();
        if (peek != null && peek.getTsDownloadWhenShow() > 0) {
            //移除队首礼物
            bigGiftQueue.poll();
            //尝试播放下一个大礼物
            tryShowBigGift();
        }
    }

    /**
     * 表情礼物下载超时触发，丢弃队首正在等待下载的表情
     */
    private void onGemGiftReady() {
        // Same as onBigGiftReady, but runs from message 1 against the gem queue.
        GiftAnimBean peek = gemGiftQueue.peek();
        if (peek != null && peek.getTsDownloadWhenShow() > 0) {
            //移除队首表情
            gemGiftQueue.poll();
            tryShowGem();
        }
    }

    /**
     * 尝试展示表情礼物，使用gemPlayer这个managet
     */
    public void tryShowGem() {
        // Mirrors tryShowBigGift but uses message 1, so big and gem timeouts run independently of
        // each other.
        GiftAnimBean peek = gemGiftQueue.peek();
        if (peek == null) {
            return;
        }

        boolean isReady = ensureGiftReady(peek);
        if (!isReady) {
            if (peek.getTsDownloadWhenShow() == 0) {
                Logger.info("gift_event", "the gem animation downing! id = %d", peek.getGiftId());
                peek.setTsDownloadWhenShow(System.currentTimeMillis());
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, peek.getTimeoutDuration());
            }

        } else {
            //动画已经准备好了，直接可以展示
            showNextGem();
        }
    }


    /**
     * 尝试展示表情礼物，使用gemPlayer这个managet
     */
    private void showNextGem() {
        Logger.debug("gift_event", "realStartShowGem");
        GiftAnimBean peek = gemGiftQueue.peek();
        if (peek == null) {
            return;
        }

        //只展示自己发出去的表情
        if (peek.getSenderId() != ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
            // A gem from another sender is discarded unshown, and tryShowGem then evaluates the
            // next head. Readiness is checked before this filter, so a foreign gem can still start
            // a download and a timeout before it is dropped.
            gemGiftQueue.poll();
            tryShowGem();
            return;
        }

        GiftAnimBean giftAnimBean = gemGiftQueue.poll();
        if (giftAnimBean != null) {
            // Unlike the big-gift path, there is no hasActiveItem wait: each ready gem goes
            // straight to gemPlayer.
            gemPlayer.enqueueFloatingGift(giftAnimBean);
        }
    }


    /**
     * 检查礼物资源是否已就绪，未就绪时请求下载
     *
     * @param giftDraweeBean
     * @return
     */
    private boolean ensureGiftReady(@NonNull GiftAnimBean giftDraweeBean) {
        // Each call on a gift that is not ready requests its download again. The add methods call
        // this on enqueue and the try methods call it on the head, so the same gift can be
        // requested more than once.
        boolean result = true;
        result = isGiftDownloaded(giftDraweeBean);
        if (!result) {
            requestGiftDownload(giftDraweeBean);
        }
        return result;
    }

    /**
     * 判断礼物是否已经缓存到本地
     *
     * @param giftDraweeBean
     * @return true表示是已经缓存到本地的
     */
    private boolean isGiftDownloaded(@NonNull GiftAnimBean giftDraweeBean) {
        // A box gift (boxId not 0) with no path counts as ready, so it is never held waiting. Any
        // other gift is ready only if FileUtil2.exists reports the returned path as present.
        String giftPath = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAnimPath(giftDraweeBean.getGiftId());
        //宝箱礼物没有资源路径时直接视为可展示
        if (TextUtils.isEmpty(giftPath) && giftDraweeBean.getBoxId() != 0) {
            return true;
        }
        return FileUtil2.exists(giftPath);
    }

    /**
     * 当需要进行展示的礼物下载还没有完成，重新启动下载
     *
     * @param giftDraweeBean
     */
    private void requestGiftDownload(GiftAnimBean giftDraweeBean) {
        ServiceManager.getService(GiftService.class).requestDownloadGiftWhenShow(giftDraweeBean);
    }

    /**
     * 队首礼物正在等待下载且与giftId一致时，取消超时消息并进行展示
     * 只会查看队列中第一个礼物
     *
     * @param giftId 礼物id
     */
    public void removeHeadGiftAndRunNext(int giftId) {
        // Takes the id of a finished download. The big queue is checked first: if its head
        // matches, the method returns without looking at the gem head. A match needs the stamp to
        // be above 0, so a head that never waited, or a matching gift further back in a queue, is
        // ignored.
        Logger.debug("RoomGiftDistribute", "removeHeadGiftAndRunNext");

        //大礼物动画队列
        GiftAnimBean peekBig = bigGiftQueue.peek();
        if (peekBig != null) {
            Logger.info("RoomGiftDistribute", "peekBig getTsDownloadWhenShow = %d,id = %d, giftId = %d", peekBig.getTsDownloadWhenShow(), peekBig.getGiftId(), giftId);
            if (peekBig.getTsDownloadWhenShow() > 0 && giftId == peekBig.getGiftId()) {
                // Cancels the timeout so that onBigGiftReady cannot drop the head that is about to
                // be shown.
                handler.removeMessages(0);

                //使用剩余时长作为展示时长
                peekBig.setDuration(peekBig.getLeftDuration());

                showNextBigGift();
                return;
            }
        }

        GiftAnimBean peekGem = gemGiftQueue.peek();
        if (peekGem != null) {
            Logger.info("RoomGiftDistribute", "gem getTsDownloadWhenShow = %d,id = %d, giftId = %d", peekGem.getTsDownloadWhenShow(), peekGem.getGiftId(), giftId);
            if (peekGem.getTsDownloadWhenShow() > 0 && giftId == peekGem.getGiftId()) {
                // Same handling as the big-gift branch, using message 1 and showNextGem.
                handler.removeMessages(1);
                //使用剩余时长作为展示时长
                peekGem.setDuration(peekGem.getLeftDuration());
                showNextGem();
            }
        }
    }

    /**
     * 尝试展示小礼物，从smallGiftQueue中拿出可以展示的礼物进行展示
     * 每次将smallGiftQueue队列中的礼物分配到giftPlayer1至giftPlayer4
     * 中第一个空闲的进行播放
     */
    public void tryShowSmallGift() {

        // At most one gift is dispatched per call, and enqueueSmallGift calls this once per add.
        // Small gifts get no download check. The chained conditions pick the first idle player in
        // the order 1, 2, 3, 4, and the gift stays queued when all four are busy. Example: players
        // 1 and 2 busy and player 3 idle leads to the third branch, which hands the head to
        // giftPlayer3.
        GiftAnimBean peek = smallGiftQueue.peek();
        if (peek == null) {
            return;
        }

        //下面对小礼物进行播放
        if (!giftPlayer1.hasActiveItem()) {
            // giftPlayer1 also plays big gifts, so a small gift placed here makes showNextBigGift
            // wait until it ends.
            GiftAnimBean giftAnimBean = smallGiftQueue.poll();
            if (giftAnimBean != null) {
                giftPlayer1.enqueueGift(giftAnimBean);
            }
        } else if (giftPlayer1.hasActiveItem() && !giftPlayer2.hasActiveItem()) {
            GiftAnimBean giftAnimBean = smallGiftQueue.poll();
            if (giftAnimBean != null) {
                giftPlayer2.enqueueGift(giftAnimBean);
            }
        } else if (giftPlayer1.hasActiveItem() && giftPlayer2.hasActiveItem() && !giftPlayer3.hasActiveItem()) {
            GiftAnimBean giftAnimBean = smallGiftQueue.poll();
            if (giftAnimBean != null) {
                giftPlayer3.enqueueGift(giftAnimBean);
            }
        } else if (giftPlayer1.hasActiveItem() && giftPlayer2.hasActiveItem() && giftPlayer3.hasActiveItem() && !giftPlayer4.hasActiveItem()) {
            GiftAnimBean giftAnimBean = smallGiftQueue.poll();
            if (giftAnimBean != null) {
                giftPlayer4.enqueueGift(giftAnimBean);
            }
        }
    }

    /**
     * 添加表扔表情礼物
     *
     * @param giftDraweeBean
     */
    public void addGemGiftItem(GiftAnimBean giftDraweeBean) {
        // Calling ensureGiftReady on enqueue starts the download even when the gem is not yet the
        // head, so later items begin downloading early.
        gemGiftQueue.add(giftDraweeBean);
        ensureGiftReady(giftDraweeBean);
        tryShowGem();
    }

    /**
     * 添加大礼物，并进行展示
     *
     * @param giftDraweeBean
     */
    public void addBigGiftItem(GiftAnimBean giftDraweeBean) {
        Logger.debug("gift_event", "addBigGiftItem ");

        // Same enqueue, early download and try pattern as addGemGiftItem.
        bigGiftQueue.add(giftDraweeBean);
        ensureGiftReady(giftDraweeBean);
        tryShowBigGift();
    }

    /**
     * 添加小礼物，并进行展示
     *
     * @param giftDraweeBean
     */
    public void addSmallGiftItem(GiftAnimBean giftDraweeBean) {

        // A gift is always queued when there is no current gift or when its sender equals
        // GiftTextUtil.getMasterId(). Otherwise it is queued only if the current gift's sender
        // differs from that id. Example: the current gift is from that id and the incoming gift is
        // from someone else, so the incoming gift is dropped with only a log line.
        if (currentGift == null) {
            enqueueSmallGift(giftDraweeBean);
        } else if (giftDraweeBean.getSenderId() == GiftTextUtil.getMasterId()) {
            Logger.info("gift_event", "oneself is send addSmallGiftItem ");
            enqueueSmallGift(giftDraweeBean);
        } else {
            if (GiftTextUtil.getMasterId() != currentGift.getSenderId()) {
                enqueueSmallGift(giftDraweeBean);
            }
            Logger.info("gift_event", "addSmallGiftItem ");
        }
    }

    /**
     * 进入小礼物展示队列
     *
     * @param giftAnimBean
     */
    private void enqueueSmallGift(GiftAnimBean giftAnimBean) {
        //直接将礼物队列添加到小礼物播放队列中
        smallGiftQueue.add(giftAnimBean);
        //同时，还需要进行动画播放的尝试
        tryShowSmallGift();
    }

    /**
     * Each player gets its own sub-layout but shares the one big-animation layout. The null guards
     * make a repeated call add nothing.
     */
    private void initGiftPlayers() {
        if (this.giftContainerView == null) {
            this.giftContainerView = new GiftAnimContainerView(this.context);
            this.parentLayout.addView(this.giftContainerView);
        }

        if (this.giftPlayer1 == null) {
            this.giftPlayer1 = new GiftShowManager(this.context, giftContainerView.getGiftContianer1Layout(),
                    giftContainerView.getBigAnimContianerLayout());
        }

        if (this.giftPlayer2 == null) {
            this.giftPlayer2 = new GiftShowManager(this.context, giftContainerView.getGiftContianer2Layout(),
                    giftContainerView.getBigAnimContianerLayout());
        }

        if (this.giftPlayer3 == null) {
            this.giftPlayer3 = new GiftShowManager(this.context, giftContainerView.getGiftContianer3Layout(),
                    giftContainerView.getBigAnimContianerLayout());
        }

        if (this.giftPlayer4 == null) {
            this.giftPlayer4 = new GiftShowManager(this.context, giftContainerView.getGiftContianer4Layout(),
                    giftContainerView.getBigAnimContianerLayout());
        }

        if (this.gemPlayer == null) {
            this.gemPlayer = new GiftShowManager(this.context, giftContainerView.getGemGiftContainerLayout(),
                    giftContainerView.getBigAnimContianerLayout());
        }
    }

    /**
     * 释放资源，ActivityPage进行onDestroy()的时候，需要调用
     */
    public void release() {
        // Players are set to null and nothing recreates them, so no add or try call should follow
        // release. The container view stays in parentLayout, and the queues keep their items.
        if (this.giftPlayer1 != null) {
            this.giftPlayer1.release();
            this.giftPlayer1 = null;
        }

        if (this.giftPlayer2 != null) {
            this.giftPlayer2.release();
            this.giftPlayer2 = null;
        }

        if (this.giftPlayer3 != null) {
            this.giftPlayer3.release();
            this.giftPlayer3 = null;
        }

        if (this.giftPlayer4 != null) {
            this.giftPlayer4.release();
            this.giftPlayer4 = null;
        }

        if (this.gemPlayer != null) {
            this.gemPlayer.release();
            this.gemPlayer = null;
        }

        // Clears any pending timeouts so that GiftHandler does not call back into a released
        // distributor.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the two timeout messages back to the owner, which it reads through a WeakReference. A
     * cleared reference is reported through EventBus.reportError and the message is ignored.
     */
    class GiftHandler extends Handler {
        private WeakReference<RoomGiftDistributor> ownerRef;

        public GiftHandler(RoomGiftDistributor owner) {
            ownerRef = new WeakReference<RoomGiftDistributor>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug("RoomGiftDistribute", "handleMessage msg: " + msg.what);
            RoomGiftDistributor owner = ownerRef.get();
            if (owner == null) {
                EventBus.reportError("RoomGiftDistribute", "GiftHandler ref.get() is null!");
                return;
            }
            switch (msg.what) {
                // tryShowBigGift arms what 0 and tryShowGem arms what 1. Any other value is
                // ignored.
                case 0:
                    owner.onBigGiftReady();
                    break;
                case 1:
                    owner.onGemGiftReady();
                    break;
                default:
                    break;
            }
        }
    }
}
