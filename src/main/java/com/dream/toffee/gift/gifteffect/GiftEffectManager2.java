/*
 * Turns gift-related bus events in a room into on-screen effects: seat fly animations, gift panel
 * entries through RoomGiftDistributor, track scrolling banners and a black-gold full-screen
 * effect. Every handler runs on the main thread and shares currentBigGift, blackGoldRunning and
 * pendingFlyScreens. Incoming gifts go through showGiftWithPrice or dispatchGemAnim, which feed
 * addGiftToView and showOnSeats. showOnSeats picks a target coordinate and calls
 * flyGiftFromChairs, which checks passesFilter before animating. Broadcasts go to showTrackAward
 * or, for one gift id, to a black-gold queue that completion events drain. release cancels delayed
 * work and unregisters from EventBus.
 */
package com.dream.toffee.gift.gifteffect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.common.data.notice.NoticeBean;
import com.dream.toffee.common.data.notice.NoticeQueue;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.gifteffect.blackgold.BlackGoldAnimManager;
import com.dream.toffee.gift.service.GiftEventBeans;
import com.dream.toffee.gift.service.GiftModuleService;
import com.dream.toffee.gift.track.TrackManager;
import com.dream.toffee.gift.util.GiftTextUtil;
import com.dream.toffee.gift.view.GiftAnimContainerView;
import com.dream.toffee.room.model.RoomHolder;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairCoordinateBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.ActivityProtos2;
import app.proto2.GiftProto;
import app.proto2.ProtoMessages3;
import app.proto2.RoomProtos2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftEffectManager2 {
    private static final String TAG = "GiftEffectManager";
    private Context context ;
    private ViewGroup container ;
    /**
     * Created lazily by showTrackAward on first use.
     */
    private TrackManager giftTrack;
    private RoomGiftDistributor giftPanel;
    private GiftAnimBean currentBigGift; //当前显示大礼物
    private com.galdador.xhx.serviceapi.user.account.AccountService userSession;
    private com.galdador.xhx.serviceapi.room.session.RoomSession roomSession;
    private BlackGoldAnimManager blackGoldAnim;
    private BigGiftShadowLayout shadowLayout;
    /**
     * Black-gold fly screens waiting their turn; enqueueFlyScreen adds to it and
     * onBlackGoldAnimRunning drains it one entry at a time.
     */
    private List<FlyScreenBean> pendingFlyScreens = new ArrayList<>();
    private boolean blackGoldRunning = false; //黑金动画运行状态
    private NoticeQueue noticeManager;
    /**
     * Bound to the main looper, so delayed gem and broadcast runnables run on the UI thread and
     * release can cancel them all at once.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Fields are set before EventBus.register, so no handler can run against a half-built
     * instance; the getGiftList result is discarded.
     */
    public GiftEffectManager2(ViewGroup parentView) {
        this.container = parentView;
        this.context = container.getContext();
        giftPanel = new RoomGiftDistributor(parentView);
        roomSession = ServiceManager.getService(RoomContext.class).getRoomSession();
        userSession =  ServiceManager.getService(UserComponent.class).getUserSession();
        GiftService giftService = ServiceManager.getService(GiftService.class);
        giftService.getGiftDataManager().getGiftList();
        EventBus.register(this);
    }

    /**
     * Runs on the main thread, like passesFilter, which reads currentBigGift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayBigGiftAnim(GiftResult.GiftAnimPreview preview) {
        //收到大礼物动画
        Logger.logInfo("GiftEffectManager", "receive big gift");
        // Stored so passesFilter can compare later gifts with the sender of the big gift on
        // screen.
        currentBigGift = preview.getPreviewAnim();
        giftPanel.setCurrentGift(currentBigGift);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSendBigFinish(GiftResult.EmptyGiftPlaceholder event){
        // Clearing it makes passesFilter accept every gift that passes the price filter again.
        currentBigGift = null;
        giftPanel.setCurrentGift(currentBigGift);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftAnimation(GiftResult.GiftAnimQueueItem event) {
        Logger.logInfo("GiftEffectManager", "showGiftAnimation");
        // Null events or events without an anim are ignored.
        if (event != null && event.getQueuedAnim() != null) {
            GiftAnimBean giftAnimBean = event.getQueuedAnim();
            // Gem gifts follow the gem path, which depends on sender and room; all other gifts go
            // straight to the price check and seat animation.
            if (giftAnimBean.isGemAnim()) {
                //宝石礼物
                dispatchGemAnim(giftAnimBean);
            } else {
                //普通礼物
                showGiftWithPrice(giftAnimBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGlobalBroadcast(GiftResult.GiftAnimPlayItem event) {
        //全频道中动画播放
        Logger.logInfo("GiftEffectManager", "showGlobalBroadcast event");
        // Guard needed because the anim bean is read several times below.
        if(null == event || null == event.getPlayAnim()){
            return;
        }


        // Prefers roomId2 and falls back to roomId when roomId2 is zero or negative; the gift's
        // room is resolved the same way so the two values compare like with like.
        long myRoomId = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId2();
        if (myRoomId <= 0) {
            //自己所在的房间
            myRoomId = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId();
        }
        long giftRoomId = event.getPlayAnim().getRoomId2();
        if(giftRoomId <= 0){
            //送礼的房间
            giftRoomId = event.getPlayAnim().getRoomId();
        }

        // A room that blocks other rooms still shows its own gifts, because the drop needs both
        // the block and a differing room.
        boolean roomBlock = ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getBlacklistMgr().isBlocked(myRoomId);
        if(roomBlock && myRoomId != giftRoomId){
            //房间屏蔽其他房间礼物不显示
            return;
        }
        // Built before the room check so each branch below shares the same FlyScreenBean.
        final GiftAnimBean bean = event.getPlayAnim();
        final FlyScreenBean flyScreen = new FlyScreenBean(bean);

        // Compared by plain roomId, not roomId2. A gift from this room plays its local effects
        // here, then continues to the broadcast steps below.
        if(bean.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId()){
            //当前房间展示普通滚屏礼物
            if(bean.isGemAnim()){
                dispatchGemAnim(bean);
            }else{
                showGiftWithPrice(bean);
            }
        }
        //类别为11的礼物不在全频道滚屏通知
        if(event.getPlayAnim().getGiftCategory() == 11){
            // Category 11 gifts still played their local effects above; only the global scroll is
            // skipped.
            return;
        }
        // Gift id 108 goes to the black-gold queue instead of a track.
        if(bean.getGiftId() == 108) { //id为108的礼物做黑金屏
            enqueueFlyScreen(flyScreen);
        }else if(bean.isGemAnim()){ //宝盒倒计时结束显示全频道滚屏
            // Gem broadcasts wait getBoxCountDown milliseconds, so the track banner appears when
            // the box opens; release cancels this if it has not run yet.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTrackAward(flyScreen);
                }
            },bean.getBoxCountDown());
        }else{
            showTrackAward(flyScreen);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNoticeGiftTrack(GiftResult.GiftAnimResult event){
        Logger.logInfo("GiftEffectManager", "showNoticeGiftTrack event");
        // A gift from another room is dropped unless the event is a replay.
        if(event.getAnimBean().getRoomId() != ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId() && !event.isReplay()){
            Logger.logInfo("GiftEffectManager", "the gift isn't global");
            return;
        }
        GiftAnimBean animBean = event.getAnimBean();
        // The notice style comes from the gift's data, not the event. A missing gift, missing
        // notice data or showType 0 shows nothing.
        GiftsBean giftById = ServiceManager.getService(GiftService.class).getIdGiftBean(animBean.getGiftId());
        if(giftById != null && giftById.getNoticeData() != null && giftById.getNoticeData().showType != 0){
            FlyScreenBean data = new FlyScreenBean(event.getAnimBean());
            GiftProto.GiftStyle eppData = giftById.getNoticeData();
            // Only showType 1 and 2 set a type; any other non-zero value keeps the FlyScreenBean's
            // default type.
            if (eppData.showType == 1) {
                data.setType(1);
            } else if (eppData.showType == 2) {
                data.setType(2);
            }
            showTrackAward(data);
        }

    }
    /**
     * Overloaded with other giftAnimationFinish handlers; EventBus picks this one by the
     * GiftSyncEvent parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftAnimationFinish(GiftEventBeans.GiftSyncEvent giftEvent){
        Logger.logInfo("GiftEffectManager", "giftAnimationFinish");
        if(giftPanel != null){
            //礼物栏尝试显示宝石礼物
            giftPanel.tryShowGem();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftReloadFinishAction(GiftResult.GiftCountHolder event) {
        //移除队首礼物并继续下一个
        if (giftPanel != null) {
            // The event's count is passed straight to the distributor, which removes the head gift
            // and starts the next.
            giftPanel.removeHeadGiftAndRunNext(event.getCount());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBoxGiftAction(GiftEventBeans.GiftAnimEvent event) {
        Logger.logDebug("GiftEffectManager", "OpenBoxGiftAction");
        if(event == null || event.getGiftAnim() == null){
            return;
        }
        GiftAnimBean gemGift = event.getGiftAnim();
        // All three must hold: same room by plain roomId, sent by the logged-in user, and gift
        // type 1.
        if(gemGift.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId() &&
                gemGift.getSenderId() == userSession.getAsset().getId() &&
                gemGift.getGiftType() == 1 ){
            //只有在当前房间且为自己送的才展示在右侧滚屏
            gemGift.setIsGemAnim(false);
            //放入右侧滚屏
            addGiftToView(gemGift);
        }

    }
    /**
     * Seat animation only, with no panel or track entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFlowerAnimation(GiftResult.GiftAnimBeanHolder event) {
        Logger.logInfo("GiftEffectManager", "showFlowerAnimation");
        if (event != null && event.getAnimBean() != null ) {
            showOnSeats(event.getAnimBean());
        }
    }
    /**
     * Picked by the GiftClearEvent parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftAnimationFinish(GiftEventBeans.GiftClearEvent giftClearEvent){
        Logger.logInfo("GiftEffectManager", "giftAnimationFinish");
        if(giftPanel != null){
            //启动大礼物队列
            giftPanel.tryShowBigGift();
        }
    }
    /**
     * Picked by the GiftResetEvent parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftAnimationFinish(GiftEventBeans.GiftResetEvent giftResetEvent){
        Logger.logInfo("GiftEffectManager", "giftAnimationFinish");
        if(giftPanel != null){
            // 启动小礼物队列
            giftPanel.tryShowSmallGift();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBijouAnimation(IntimateResult.IntimateGift event) {
        Logger.logInfo("GiftEffectManager", "showBijouAnimation");
        if (event != null && event.getAnim() != null) {
            GiftAnimBean anim = event.getAnim();
            // The panel entry needs the same room, but the seat animation and banner below run for
            // any room.
            if(anim.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId()){
                //当前房间展示右侧的滚屏
                addGiftToView(anim);
            }
            //座位动画
            showOnSeats(anim);
            //全服轨道滚屏
            ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class).getIntimateByType(anim.getGiftId());
            // The banner needs a title style for this gift id with showRoomBanner set.
            if(titleStyle != null && titleStyle.showRoomBanner){
                // Built field by field from the anim, since this banner is not made from a
                // GiftAnimBean.
                FlyScreenBean flyScreenBean = new FlyScreenBean();
                flyScreenBean.setRoomCornet(anim.getSpecificRoomId());
                flyScreenBean.setSceneId(anim.getRoomId());
                flyScreenBean.setFromName(anim.getSenderName());
                flyScreenBean.setToId(anim.getReceiverId());
                flyScreenBean.setToName(anim.getReceiverName());
                flyScreenBean.setGiftName(anim.getGiftName());
                // Fixed at 1 for intimate gifts.
                flyScreenBean.setGiftNumber(1);
                flyScreenBean.setGiftIcon(anim.getGiftIconUrl());
                showTrackAward(flyScreenBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showIntimateToSeatAnimation(IntimateResult.IntimatePartner event){
        Logger.logInfo("Intimate_event", "showIntimate");
        if (event != null && event.getPartner() != null) {
            RoomProtos2.FriendInfoMessage msg = event.getPartner();
            int type = msg.type;
            long playerId = msg.playerId;
            long friendId = msg.friendId;
            String playerName = msg.playerName;
            String friendName = msg.friendName;
            String publicText = msg.publicText;
            // Type 2000 messages produce no notice.
            if (type != 2000) {
                NoticeBean bean = new NoticeBean();
                bean.setType(type);
                bean.setOneId(playerId);
                bean.setTwoId(friendId);
                bean.setOneName(playerName);
                bean.setTwiName(friendName);
                bean.setPublicText(publicText);

                // Created lazily on the first notice; tipShowFinish advances it afterwards.
                if (noticeManager == null) {
                    noticeManager = new NoticeQueue(container);
                }
                noticeManager.enqueue(bean);
            }
        }


    }
    /**
     *  @des 房间状态的动画
     * @param bean 动画参数
     * @param startCoordinate 起点坐标
     * @param endCoordinate 终点坐标
     */
    public void flyGiftFromChairs(GiftAnimBean bean, final ChairCoordinateBean startCoordinate, ChairCoordinateBean endCoordinate) {
        if (!passesFilter(bean)) {
            return;
        }
        // The flying icon is a new ImageView each call, removed from the container when its fade
        // ends.
        final ImageView imageView = new ImageView(context);
        int size = Kerry.dp2px(60);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);

        // Scans every child, so giftViewIndex ends up holding the index of the last
        // GiftAnimContainerView found.
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                if(childAt instanceof GiftAnimContainerView){
                    giftViewIndex = i;
                }
            }
        }
        // Inserted one position below the gift container so the icon is drawn under it. For
        // example, a container at index 3 puts the icon at index 2.
        if(giftViewIndex > 0){
            container.addView(imageView,giftViewIndex-1,params);
        }


        // Gift id 8 uses the bundled flower drawable; any other gift loads its small-anim URL with
        // the default gift icon as placeholder.
        if(bean.getGiftId() == 8){
            Glide.with(Kerry.getContext()).load(R.drawable.gift_flower).placeholder(R.drawable.gift_flower).diskCacheStrategy(DiskCacheStrategy.
                    RESULT).into(imageView);
        }else {
            Logger.logInfo("GiftEffectManager", "startSmallGift, playerId = " + ServiceManager.getService(UserComponent.class).getUserSession().getAsset().getId() + ", giftId = " + bean.getGiftId()+", giftIconUrl = "+bean.getImgSmallAnimUrl());
            Glide.with(Kerry.getContext()).load(bean.getImgSmallAnimUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.common_ic_default_gift).
                    into(imageView);
        }

        // Both axes move together from the start coordinate to the end coordinate.
        final PropertyValuesHolder X = PropertyValuesHolder.ofFloat("translationX",startCoordinate.getX(),endCoordinate.getX());
        final PropertyValuesHolder Y = PropertyValuesHolder.ofFloat("translationY",startCoordinate.getY(),endCoordinate.getY());
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView,X,Y);
        // Total time on screen is about 4 s: 2000 ms flight, a 1000 ms pause, then a 1000 ms fade.
        animator.setDuration(2000).start();
        // The listener is added after start(), but the end callback still fires because the
        // animation ends later.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //tick
                EventBus.post(new GiftEventBeans.GiftTickEvent());
                // Waits 1000 ms on the app's main handler before fading. This post is not on
                // delayHandler, so release does not cancel it.
                BaseApp.gMainHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView,"alpha",1f,0f);
                        animator.setDuration(1000);
                        animator.start();
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Removing the view when the fade ends keeps icons from piling up
                                // in the container.
                                container.removeView(imageView);
                            }
                        });
                    }
                },1000);
            }
        });
    }

    /**
     * Only gems in the current room do anything. The sender's own gem goes to the gift panel at
     * once, and anyone else's waits getBoxCountDown ms before showGiftWithPrice.
     */
    private void dispatchGemAnim(GiftAnimBean giftAnimBean) {
        if (giftAnimBean.getRoomId() == roomSession.getRoomInfo().getRoomId()) {
            if (giftAnimBean.getSenderId() == userSession.getAsset().getId()) {
                showInGiftPanel(giftAnimBean);
            } else {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGiftWithPrice(giftAnimBean);
                    }
                },giftAnimBean.getBoxCountDown());
            }
        }
    }

    private void showGiftWithPrice(GiftAnimBean giftAnimBean) {
        // Total value is price times count. For example, 20 × 5 = 100 adds a panel entry, while 20
        // × 4 = 80 plays only the seat animation.
        if (giftAnimBean.getPrice() * giftAnimBean.getGiftNum() >= 100) {
            //总价不小于100的礼物增加到礼物栏右上角
            addGiftToView(giftAnimBean);
        }
        // Runs for every gift, whatever its price.
        showOnSeats(giftAnimBean);
    }
    /**
     * 座位动画(各种坐标转换计算)
     *
     * @param launchBean 送礼数据
     */
    private void showOnSeats(GiftAnimBean launchBean) {
        //坐标
        final ChairCoordinateBean startCoordinate = ServiceManager.getModuleService(GiftModuleService.class).getScreenCenterCoordinate();
        // Both coordinates come from the module service; if either is missing, no animation plays.
        ChairCoordinateBean roomOwnercoordination = ServiceManager.getModuleService(GiftModuleService.class).getRoomOwnerCoordinate();
        if (startCoordinate == null || roomOwnercoordination == null) {
            Logger.logError(TAG, "launchBean or roomOwnerCoordination is null");
            return;
        }
        // Seat index of the receiver in the room action list.
        int chairPosition = roomSession.getRoomAction().indexOfPlayer(launchBean.getReceiverId());
        // 房间模式为20时只对1号位做动画
        if (roomSession.getRoomInfo().getRoomType() == 20) {
            // In type 20 rooms only the receiver in seat 1 gets an animation, flown to the owner
            // coordinate; everyone else gets none.
            if (chairPosition == 1) {
                flyGiftFromChairs(launchBean, startCoordinate, roomOwnercoordination);
            }
            return;
        }

        // The owner check comes before the seat check, so an owner who is also seated flies to the
        // owner coordinate.
        if (launchBean.getReceiverId() == roomSession.getRoomInfo().getOwnerId()) {
            flyGiftFromChairs(launchBean, startCoordinate, roomOwnercoordination);
        } else if (chairPosition >= 0 && chairPosition <= 8) {
            // 房间模式为21时使用原麦位，其他模式麦位减一
            if (roomSession.getRoomInfo().getRoomType() == 21) {
                // Type 21 uses the seat index as is; other types shift it down by one, so seat 3
                // maps to chair coordinate 2.
                flyToChair(true, launchBean, startCoordinate, chairPosition);
            } else {
                flyToChair(false, launchBean, startCoordinate, chairPosition);
            }
        }
    }

    /**
     * Written by flyGiftFromChairs during its child scan and read right after; it keeps its last
     * value between calls.
     */
    private int giftViewIndex;
    /**
     * Returns false when the price filter rejects the gift. With no big gift showing it returns
     * true. The user's own gifts always pass. The only other false case is when the user sent the
     * current big gift and this gift is someone else's: with master 5 and the big gift from 5, a
     * gift from 7 is filtered.
     */
    private boolean passesFilter(GiftAnimBean animBean) {
        //按价格过滤礼物
        if (!ServiceManager.getService(GiftService.class).getGiftFilterManager().hasGift(animBean.getPrice())) {
            return false;
        }
        if (currentBigGift == null) {
            return true;
        }
        long playerId = GiftTextUtil.getMasterId();
        //自己送的礼物不过滤
        if (playerId == animBean.getSenderId()) {
            return true;
        }else if(playerId != currentBigGift.getSenderId()){
            //自己不是当前大礼物的送礼人时不过滤
            return true;
        }

        return false;
    }
    /**
     * Null check needed because release sets giftPanel to null.
     */
    private void showInGiftPanel(GiftAnimBean launchBean) {
        if (giftPanel != null) {
            giftPanel.addGemGiftItem(launchBean);
        }
    }

    /**
     * 飞向麦位的动画
     *
     * @param isRightLocation   为true时使用原麦位，否则麦位减一
     * @param launchBean        送礼数据
     * @param startCoordinate   起始坐标
     * @param chairPosition     麦位
     */
    private void flyToChair(boolean isRightLocation, GiftAnimBean launchBean,
                            ChairCoordinateBean startCoordinate, int chairPosition) {

        // Seat index mapped to a chair slot; see showOnSeats for which room types shift it.
        int location;
        if (isRightLocation) {
            location = chairPosition;
        } else {
            location = chairPosition - 1;
        }
        // A null result is only logged and the animation is skipped.
        ChairCoordinateBean chairCoordinatebean = ServiceManager.getModuleService(GiftModuleService.class).getChairCoordinates(location);

        if (chairCoordinatebean == null) {
            Logger.logError(TAG, " chairPosition's Coordinate is null");
        } else {
            Logger.logFormatted(TAG, "Chair anim chairPosition=%d, x=%f, y=%f",chairPosition ,chairCoordinatebean.getX(), chairCoordinatebean.getY());
            flyGiftFromChairs(launchBean,startCoordinate,chairCoordinatebean);
        }
    }
    /**
     * No-op after release, since giftPanel is null then.
     */
    public void addGiftToView(GiftAnimBean launchBean) {
        Logger.logFormatted("GiftEffectManager", "addGiftToView: %s", launchBean);
        if (giftPanel != null) {
            // Gift type 1 goes to the big gift queue; every other type goes to the small gift
            // queue.
            if (launchBean.getGiftType() == 1) {
                //大礼物
                giftPanel.addBigGiftItem(launchBean);
            } else {
                //小礼物
                giftPanel.addSmallGiftItem(launchBean);
            }
        }
    }
    //===============================全频道/房间滚屏==================================

    /**
     * 多个跑道，收到通知事件显示
     */
    private void showTrackAward(FlyScreenBean flyScreenBean){

        // Logs the running flag with the data because the flag decides the track priority below.
        Logger.logDebug(TAG, "mBlackGoldAnimRunning=%b， showAward data %s ", blackGoldRunning, flyScreenBean.toString());

        // Created on first banner so rooms without broadcasts never build the tracks.
        if(giftTrack == null){
            giftTrack = new TrackManager(container);
        }
        // Set before every enqueue, so each banner uses the black-gold state at the moment it
        // arrives.
        giftTrack.setHighPriority(blackGoldRunning);
        giftTrack.enqueue(flyScreenBean);
    }

    /**
     * Adding first and then removing index 0 keeps first-in, first-out order: if nothing is
     * running, the entry just added is shown at once.
     */
    private void enqueueFlyScreen(FlyScreenBean screenBean) {
        pendingFlyScreens.add(screenBean);
        if(!blackGoldRunning){
            showBlackGoldAnim(pendingFlyScreens.remove(0));
        }
    }

    private void showBlackGoldAnim(FlyScreenBean screenBean) {
        // The shadow layout and the anim manager are built once and reused.
        if (shadowLayout == null) {
            shadowLayout = new BigGiftShadowLayout(container.getContext());
        }
        // Added only when it has no parent, so repeat calls never add it twice, and it starts
        // hidden.
        if (shadowLayout.getParent() == null) {
            container.addView(shadowLayout);
            shadowLayout.setVisibility(View.GONE);
        }
        if(blackGoldAnim == null){
            blackGoldAnim = new BlackGoldAnimManager(container, shadowLayout);
        }
        // Set before showFlyScreen so banners queued meanwhile see the effect as running.
        blackGoldRunning = true;
        blackGoldAnim.showFlyScreen(screenBean);
        Logger.logInfo("showBlackGoldAnim %s", screenBean.toString());
        //判断动画是不是当前房间里面的
        if(screenBean.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId()) {
                // The picture part only plays when the fly screen belongs to the current room; the
                // fly screen itself plays everywhere.
                blackGoldAnim.showBlackGoldPicture(screenBean);
        }
    }
    /**
     * Completion hook for the black-gold queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackGoldAnimRunning(GiftEventBeans.GiftFlagEvent event) {
        if (event != null) {
            // The flag comes from the event. If anything is pending, the next entry starts
            // whatever that flag says, and showBlackGoldAnim sets it back to true.
            blackGoldRunning = event.getFlag();
            if(pendingFlyScreens != null && pendingFlyScreens.size() > 0){
                showBlackGoldAnim(pendingFlyScreens.remove(0));
            }
            Logger.logDebug(TAG, "onBlackGoldAnimRunning %b ", blackGoldRunning);
        }
    }



    /**
     * Each finished tip shows the next queued notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tipShowFinish(RoomHolder.Item event) {
        if (noticeManager != null) {
            noticeManager.showNext();
        }
    }



    /**
     * Subscribes to the same placeholder event as giftSendBigFinish and clears currentBigGift the
     * same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGlobalBroadcast(GiftResult.EmptyGiftPlaceholder event) {
        currentBigGift = null;
        giftPanel.setCurrentGift(currentBigGift);
    }


    public void release() {
        //清空原有数据，不要引用对象
        delayHandler.removeCallbacksAndMessages(null);
        // Delayed runnables are cancelled first, so none fires after the panel is released.
        if (giftPanel != null) {
            giftPanel.release();
            giftPanel = null;
        }
        if (blackGoldAnim != null) {
            blackGoldAnim.onDestroy();
        }
        if(pendingFlyScreens != null) {
            pendingFlyScreens.clear();
            pendingFlyScreens = null;
        }

        // Also releases the GiftEffectManager singleton, and unregisters so no more events reach
        // this instance.
        GiftEffectManager.getInstance().release();
        EventBus.unregister(this);

    }

    /**
     * 收到转盘Event即插入到消息队列
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eggBroadcast(EggServiceModels.EggBroadcastHolder event){
        Logger.logInfo(TAG,"eggBroadcast");
        ActivityProtos2.LotteryRoomInfo eggBroadcast = event.getEggBroadcast();

        // bgType 3 builds the banner without a gift lookup and attaches the luck awards list.
        if(3 == eggBroadcast.bgType){
            //bgType为3时带上中奖列表显示滚屏
            GiftAnimBean giftAnimBean = GiftTextUtil.toGiftAnimBean(eggBroadcast,null);
            FlyScreenBean flyScreenBean = new FlyScreenBean(giftAnimBean);
            flyScreenBean.setType(3);
            flyScreenBean.setAwards(eggBroadcast.luckAwards);
            showTrackAward(flyScreenBean);
            return;
        }
        GiftService giftService = ServiceManager.getService(GiftService.class);
        // Other types need the award gift's data; an unknown awardId is logged and shows nothing.
        GiftsBean giftBean = giftService.getGiftDataManager().getGiftById(eggBroadcast.awardId);
        if(giftBean == null){
            Logger.logInfo(TAG,"eggBroadcast eggBroadcast.awardId:%d is null",eggBroadcast.awardId);
            return;
        }
        GiftAnimBean giftAnimBean = GiftTextUtil.toGiftAnimBean(eggBroadcast,giftBean);
        if(giftAnimBean != null){
            FlyScreenBean flyScreenBean = new FlyScreenBean(giftAnimBean);
            // The notice data result is discarded, and every egg banner uses type 3.
            giftBean.getNoticeData();
            flyScreenBean.setType(3);
            showTrackAward(flyScreenBean);
        }

    }
}
