/*
 * Drives gift display for a room screen on two tracks. enqueueGift puts big gifts into a queue
 * shared through the GiftEffectManager singleton and, when canShow allows, first slides a
 * price-tiered banner into the container; that banner's exit starts the next queued full-screen
 * effect through playNextBigGift, which chains itself through delayed removals. Small gifts only
 * show the banner, and floating gifts use a local queue and playNextFloatingGift over rootLayout.
 * Singleton playing flags keep one big and one floating effect on screen at a time, and release
 * cancels pending posts, frees effects and unregisters from the event bus.
 */
package com.dream.toffee.gift.gifteffect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.service.GiftEventBeans;
import com.dream.toffee.gift.util.GiftTextUtil;
import com.dream.toffee.room.constant.RoomConstants;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeMap;
import com.dalsarel.DisplayConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大动画管理类
 */

public class GiftShowManager {
    private Context context;
    /**
     * Holds at most one banner item at index 0: the show methods add an item only when
     * getChildAt(0) is null, and runAfterItemAnimation removes index 0.
     */
    private LinearLayout container;
    /**
     * Effect on screen for the big-gift track; taken from the singleton at construction and read
     * by canShow to decide whether a new banner may appear.
     */
    private GiftEffect currentEffect;
    private GiftEffect floatingEffect;
    /**
     * Parent for full-screen effects, shadows, banners and floating icons; destroy removes every
     * child from it.
     */
    private FrameLayout rootLayout;
    //将所有的大礼物都暂存入这个队列中
    private List<GiftEffect> bigGiftQueue;
    /**
     * Floating effects belong to this manager alone, unlike bigGiftQueue, which is the singleton's
     * list.
     */
    private List<GiftEffect> floatingGiftQueue;
    //大礼物遮罩展示所在的View布局
    private BigGiftShadowLayout shadowView;
    //大礼物信息所在的View布局
    private GiftBannerView bigGiftView;
    private AnimatorSet slideAnimator;
    private ImageView giftIconView;
    /**
     * One animation instance shared by every banner item; each show call replaces its listener, so
     * only the latest item's end callback runs.
     */
    private TranslateAnimation slideInAnimation;
    /**
     * Maps a total price to a banner background drawable; filled by initPriceImages.
     */
    private com.google.common.collect.RangeMap<Integer, Integer> rangeImageMap;
    private View currentItem;

    /**
     * Measured width of the latest banner item, used by createExitAnimator for the leftward pull.
     */
    private int itemWidth;
    /**
     * Carries the banner exit delays and the big-effect removal; release cancels its posts and
     * sets it to null.
     */
    private Handler handler = new Handler();

    /**
     * Big-gift state comes from the GiftEffectManager singleton so it outlives this manager, while
     * the floating queue starts empty. Registration with the event bus comes last so subscriber
     * callbacks see fully set fields.
     */
    public GiftShowManager(Context context, LinearLayout container, FrameLayout layout) {
        this.currentEffect = GiftEffectManager.getInstance().getCurrentEffect();
        this.bigGiftQueue = GiftEffectManager.getInstance().getBigGiftQueue();
        this.floatingGiftQueue = new ArrayList();
        this.floatingEffect = null;
        this.rangeImageMap = TreeRangeMap.create();
        this.context = context;
        this.container = container;
        if (this.slideInAnimation == null) {
            this.slideInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this.context, R.anim.gift_in);
        }
        this.rootLayout = layout;
        this.initPriceImages();
        com.dalvenix.core.EventBus.register(this);
    }

    //从外面传进来的礼物动画杂糅在这里存储
    public void enqueueGift(GiftAnimBean gift) {
        // Type 1 is a big gift: its effect is always queued. When canShow allows, a banner is
        // shown and nextBigGiftTask starts the effect once that banner slides out; otherwise the
        // queue is played straight away. Other types get only a banner, and only when canShow
        // allows.
        if (gift.getGiftType() == 1) {
            //大动画
            Logger.info("GiftShowManager", "添加的礼物名称为:" + gift.getGiftName());
            this.bigGiftQueue.add(GiftEffect.GiftEffectFactory.create(this.context, gift));
            if (canShow(gift)) {
                this.showBigGift(gift);
            } else {
                this.playNextBigGift();
            }
        } else if (this.canShow(gift)) {
            //小动画
            this.showSmallGift(gift);
        }
    }

    /**
     * Returns false only when an effect is on screen, the local user sent that effect, and the new
     * gift came from someone else; with no current effect every gift may show.
     */
    private boolean canShow(GiftAnimBean gift) {
        boolean flag = true;
        if (this.currentEffect != null) {
            long mine = GiftTextUtil.getMasterId();
            if (mine != gift.getSenderId() && mine != gift.getSenderId() && mine == this.currentEffect.getAnimBean().getSenderId()) {
                flag = false;
            }
        }

        return flag;
    }

    //大动画显示的
    private void showBigGift(final GiftAnimBean bean) {
        ((Activity) this.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int price = bean.getPrice() * bean.getGiftNum();
                int mGiftNum = bean.getGiftNum();
                currentItem = container.getChildAt(0);
                if (currentItem == null) {
                    // A banner appears only when the container is empty and the total price is at
                    // least 1000; e.g. price 200 × 5 = 1000 shows one with the lowest background
                    // tier, while 199 × 5 = 995 adds nothing.
                    if (price >= 1000) {
                        currentItem = LayoutInflater.from(context).inflate(R.layout.gift_distribute_layout, container, false);
                        currentItem.setTag(bean.getGiftType());
                        TextView sendTxt = (TextView) currentItem.findViewById(R.id.tv_gift_5_send);
                        // Sender and receiver names pass through truncateName's 8-unit budget.
                        sendTxt.setText(truncateName(bean.getSenderName()));
                        TextView hitTxt = (TextView) currentItem.findViewById(R.id.txtGiftHit1);
                        hitTxt.setText(truncateName(bean.getReceiverName()));
                        hitTxt.setTag(System.currentTimeMillis());

                        TextView giftNum = (TextView) currentItem.findViewById(R.id.tv_gift_num);
                        giftNum.setText("" + mGiftNum);
                        ImageView giftIcon = (ImageView) currentItem.findViewById(R.id.iv_gift_5_pic);
                        // The big-gift banner loads the small animation image, whereas
                        // showSmallGift loads the static gift icon.
                        Glide.with(context)
                                .load(bean.getImgSmallAnimUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.common_ic_default_gift)
                                .into(giftIcon);
                        //礼物图标缩放弹跳的动画
                        ObjectAnimator giftAnimation = createScaleAnimator(giftIcon);


                        giftAnimation.start();
                        ImageView flgBg = (ImageView) currentItem.findViewById(R.id.fly_gift_bg);
                        ImageView senderIconImg = (ImageView) currentItem.findViewById(R.id.img_sender);
                        Glide.with(context)
                                .load(bean.getSenderIconUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.common_ic_default_gift)
                                .into(senderIconImg);

                        // The background tier is chosen by total price, not unit price.
                        setBgByPrice(flgBg, price);
                    }
                    if (currentItem != null) {
                        // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural
                        // width before it is attached.
                        currentItem.measure(0, 0);
                        itemWidth = currentItem.getMeasuredWidth();
                        container.addView(currentItem);
                        currentItem.startAnimation(slideInAnimation);
                        // The listener is set after startAnimation and still fires, since the
                        // animation only begins on the next drawn frame.
                        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                //这里应该是动画需要显示的时长
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After the 1000 ms hold the banner slides out and
                                        // nextBigGiftTask starts the queued full-screen effect.
                                        runAfterItemAnimation(nextBigGiftTask);
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread for each tick event; an empty container means no banner is showing,
     * so the next queued big effect is started and a clear event posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smallGiftAnimationFinish(GiftEventBeans.GiftTickEvent event) {
        Logger.info("GiftShowManager", "giftAnimationFinish");
        currentItem = container.getChildAt(0);
        if (currentItem == null) {
            playNextBigGift();
            com.dalvenix.core.EventBus.post(new GiftEventBeans.GiftClearEvent());
        }


    }

    /**
     * Same banner flow as showBigGift but with the gift_gift_love layout, the static gift icon and
     * a 1500 ms hold; the exit runs nextSmallGiftTask, which posts clear and reset events instead
     * of starting a big effect.
     */
    private void showSmallGift(final GiftAnimBean bean) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int mGiftNum = bean.getGiftNum();
                currentItem = container.getChildAt(0);
                int price = bean.getPrice();
                int totalPrice = bean.getGiftNum() * price;
                if (currentItem == null) {
                    if (totalPrice >= 1000) {
                        currentItem = LayoutInflater.from(context).inflate(R.layout.gift_gift_love, container, false);
                        currentItem.setTag(bean.getGiftType());
                        TextView sendTxt = (TextView) currentItem.findViewById(R.id.tv_gift_5_send);
                        sendTxt.setText(truncateName(bean.getSenderName()));
                        TextView hitTxt = (TextView) currentItem.findViewById(R.id.txtGiftHit1);
                        hitTxt.setText(truncateName(bean.getReceiverName()));
                        hitTxt.setTag(System.currentTimeMillis());

                        TextView giftNum = (TextView) currentItem.findViewById(R.id.tv_gift_num);
                        giftNum.setText("" + mGiftNum);
                        ImageView giftIcon = (ImageView) currentItem.findViewById(R.id.iv_gift_5_pic);
                        Glide.with(context)
                                .load(bean.getGiftIconUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.common_ic_default_gift)
                                .into(giftIcon);
                        ObjectAnimator giftAnimation = createScaleAnimator(giftIcon);
                        giftAnimation.start();

                        ImageView senderIconImg = (ImageView) currentItem.findViewById(R.id.img_sender);
                        Glide.with(context)
                                .load(bean.getSenderIconUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.common_ic_default_gift)
                                .into(senderIconImg);

                        ImageView flgBg = (ImageView) currentItem.findViewById(R.id.fly_gift_bg);
                        setBgByPrice(flgBg, totalPrice);
                    }
                    if (currentItem != null) {
                        currentItem.measure(0, 0);
                        itemWidth = currentItem.getMeasuredWidth();
                        container.addView(currentItem);
                        currentItem.startAnimation(slideInAnimation);
                        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runAfterItemAnimation(nextSmallGiftTask);
                                    }
                                }, 1500);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Totals below 1000 fall in no range, so the layout's own background stays; e.g. 52000 falls
     * in [52000, 131400) and gets the third tier.
     */
    private void setBgByPrice(ImageView bg, int price) {

        Integer drawableId = rangeImageMap.get(price);
        if (drawableId != null) {
            bg.setImageResource(drawableId);
        }
    }

    /**
     * The banner is added invisible and shown by the load listener in playNextBigGift; it is
     * removed after the bean's duration even if loading never finished.
     */
    private void addGiftView(final FrameLayout layout, GiftAnimBean bean) {
        if (layout != null) {
            this.bigGiftView = new GiftBannerView(this.context);
            this.bigGiftView.enqueue(bean, bean.getGiftNum());
            layout.addView(this.bigGiftView);
            this.bigGiftView.setVisibility(View.INVISIBLE);
            BaseApp.gMainHandle.postDelayed(new Runnable() {
                public void run() {
                    layout.removeView(bigGiftView);
                }
            }, bean.getDuration());
        }

    }

    /**
     * Same lifecycle as addGiftView for the dimming layer, which the load listener reveals only
     * when the bean asks for a mask.
     */
    private void startShadowBackground(final FrameLayout layout, GiftAnimBean bean) {
        Logger.verbose("GiftShowManager", "startGiftShadowBackground Duration:%d", new Object[]{bean.getDuration()});
        if (layout != null) {
            this.shadowView = new BigGiftShadowLayout(this.context);
            layout.addView(this.shadowView);
            this.shadowView.setVisibility(View.INVISIBLE);
            BaseApp.gMainHandle.postDelayed(new Runnable() {
                public void run() {
                    Logger.debug("GiftShowManager", "remove ShadowBackground");
                    layout.removeView(shadowView);
                }
            }, bean.getDuration());
        }

    }

    /**
     * Runs only when the singleton says no big effect is playing and the queue is non-empty;
     * otherwise the call does nothing and the effect waits for the next trigger.
     */
    private void playNextBigGift() {
        if (!this.isBigGiftPlaying() && this.bigGiftQueue != null && this.bigGiftQueue.size() > 0) {
            this.currentEffect = this.bigGiftQueue.remove(0);
            if (this.currentEffect != null) {
                final FrameLayout layout = this.rootLayout;
                if (layout != null) {
                    // Set before anything is attached, so a re-entrant call, e.g. from a tick
                    // event, is rejected by the guard until the removal runnable clears it.
                    GiftEffectManager.getInstance().setBigGiftPlaying(true);
                    startShadowBackground(layout, this.currentEffect.getAnimBean());
                    this.currentEffect.attachTo(layout);
                    // Visibility of the whole rootLayout follows the gift filter, which also
                    // affects floating effects sharing that layout.
                    this.applyGiftFilter(layout, this.currentEffect);
                    this.addGiftView(layout, this.currentEffect.getAnimBean());
                    com.dalvenix.core.EventBus.post(new GiftResult.GiftAnimPreview(this.currentEffect.getAnimBean()));
                    // Shadow and banner stay invisible until the effect reports its resources
                    // loaded.
                    this.currentEffect.setLoadListener(new GiftEffect.LoadListener() {
                        public void onLoaded() {
                            Logger.info("GiftShowManager", "gift source load success.");
                            if (currentEffect != null && shadowView != null) {
                                if (currentEffect.getAnimBean().getShowMask()) {
                                    shadowView.setVisibility(View.VISIBLE);
                                }

                                bigGiftView.setVisibility(View.VISIBLE);
                                bigGiftView.playFadeIn();
                            }

                        }
                    });
                    if (this.handler == null) {
                        com.dalvenix.core.EventBus.post(new GiftResult.GiftAnimPreview(null));
                    } else {
                        Logger.verbose("GiftShowManager", "remove big gift view Duration:%d", new Object[]{this.currentEffect.getDuration()});
                        // After the effect's own duration its view is removed and destroyed, the
                        // flag cleared, preview-end and placeholder events posted, and
                        // playNextBigGift recurses for the next item; shadow and banner run on
                        // separate timers using the bean's duration.
                        this.handler.postDelayed(new Runnable() {
                            public void run() {
                                if (currentEffect != null) {
                                    layout.removeView(currentEffect.getView());
                                    currentEffect.destroy();
                                    currentEffect = null;
                                }

                                GiftEffectManager.getInstance().setBigGiftPlaying(false);
                                com.dalvenix.core.EventBus.post(new GiftResult.GiftAnimPreview(null));
                                com.dalvenix.core.EventBus.post(new GiftResult.EmptyGiftPlaceholder());
                                Logger.debug(RoomConstants.ROOM_TAG, "大礼物 做完le 开始去移除");
                                Logger.debug("GiftShowManager", "remove big gift view");
                                playNextBigGift();


                            }
                        }, this.currentEffect.getDuration());
                        if (this.currentEffect == null && this.bigGiftQueue.size() == 0) {
                            Log.d("GiftShowManager", "大动画播放完成了");
                            com.dalvenix.core.EventBus.post(new GiftEventBeans.GiftClearEvent());
                        }
                    }
                }
            }
        }

    }

    /**
     * Checks the gift's unit price against the filter manager; a price it does not hold hides
     * rootLayout entirely.
     */
    private void applyGiftFilter(FrameLayout layout, GiftEffect currentEffect) {
        GiftService giftService = ServiceManager.getService(GiftService.class);
        if (giftService.getGiftFilterManager().hasGift(currentEffect.getAnimBean().getPrice())) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Slides the banner at child 0 out, then removes it and runs r. With no child only a log is
     * written and r never runs, so the chain it would continue stops here.
     */
    private void runAfterItemAnimation(final Runnable r) {
        ((Activity) this.context).runOnUiThread(new Runnable() {
            public void run() {
                final View curItem = container.getChildAt(0);
                if (curItem == null) {
                    Logger.debug(RoomConstants.ROOM_TAG, "大礼物item 为空了");
                } else {
                    slideAnimator = createExitAnimator(curItem);
                    slideAnimator.start();
                    // The listener is added after start(); the end callback still arrives because
                    // the animator runs over later frames.
                    slideAnimator.addListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            if (handler != null) {
                                // Posting through handler means nothing runs once release has set
                                // it to null, and the child-count check skips removal if the
                                // container was already emptied.
                                handler.post(new Runnable() {
                                    public void run() {
                                        if (container.getChildCount() > 0) {
                                            Logger.debug(RoomConstants.ROOM_TAG, "移除 礼物动画 执行");
                                            container.clearAnimation();
                                            container.removeViewAt(0);
                                            if (r != null) {
                                                r.run();
                                            }
                                        }

                                    }
                                });
                            }

                        }
                    });
                }

            }
        });
    }

    /**
     * Continues the big track after a banner exit: plays the next queued effect and posts a clear
     * event.
     */
    private Runnable nextBigGiftTask = new Runnable() {
        public void run() {
            playNextBigGift();
            com.dalvenix.core.EventBus.post(new GiftEventBeans.GiftClearEvent());
        }
    };
    /**
     * Ends the small track after a banner exit by posting clear and reset events; it starts no
     * effect.
     */
    private Runnable nextSmallGiftTask = new Runnable() {
        public void run() {
            com.dalvenix.core.EventBus.post(new GiftEventBeans.GiftClearEvent());
            com.dalvenix.core.EventBus.post(new GiftEventBeans.GiftResetEvent());
        }
    };

    /**
     * Reads the singleton flag that playNextFloatingGift sets while a floating effect is on
     * screen.
     */
    public boolean isSmallGiftPlaying() {
        return GiftEffectManager.getInstance().isSmallGiftPlaying();
    }

    private boolean isBigGiftPlaying() {
        return GiftEffectManager.getInstance().isBigGiftPlaying();
    }

    /**
     * Queueing and playback both happen on the UI thread, so floatingGiftQueue is only touched
     * there.
     */
    public void enqueueFloatingGift(final GiftAnimBean bean) {
        ((Activity) this.context).runOnUiThread(new Runnable() {
            public void run() {
                floatingGiftQueue.add(GiftEffect.GiftEffectFactory.create(context, bean));
                playNextFloatingGift();
            }
        });
    }

    private void playNextFloatingGift() {
        // One floating effect at a time: while the singleton flag is set, a new call only leaves
        // the effect queued until the removal runnable recurses.
        if (!this.isSmallGiftPlaying() && this.floatingGiftQueue != null && this.floatingGiftQueue.size() > 0) {
            this.floatingEffect = this.floatingGiftQueue.remove(0);
            final GiftAnimBean bean = this.floatingEffect.getAnimBean();
            final FrameLayout layout = this.rootLayout;
            if (layout != null) {
                GiftEffectManager.getInstance().setSmallGiftPlaying(true);
                // The effect fills the layout, centred; the 60 dp icon is centred
                // the same way.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                layout.addView(this.floatingEffect.getView(), layoutParams);
                this.floatingEffect.setLoadListener(new GiftEffect.LoadListener() {
                    public void onLoaded() {
                        Logger.info("GiftShowManager", "gift source load success.");
                    }
                });
                // A fresh icon view per effect, removed and set to null when the effect ends.
                this.giftIconView = new ImageView(this.context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(this.context, 60.0F), DensityUtil.dp2px(this.context, 60.0F));
                lp.gravity = Gravity.CENTER;
                layout.addView(this.giftIconView, lp);
                // At the box countdown the icon grows and fades over the rest of the effect; e.g.
                // duration 5000 ms with countdown 3000 ms gives a 2000 ms scale from 1 to 2.5 and
                // alpha from 1 to 0.5. With no time left only GiftAnimEvent is posted.
                BaseApp.gMainHandle.postDelayed(new Runnable() {
                    public void run() {
                        if (floatingEffect != null) {
                            long boxRemainingDuration = floatingEffect.getDuration() - floatingEffect.getBoxCountDown();
                            if (boxRemainingDuration > 0L) {
                                Glide.with(BaseApp.getContext()).load(bean.getGiftIconUrl()).into(giftIconView);
                                AnimatorSet set = new AnimatorSet();
                                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0F, 2.5F});
                                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0F, 2.5F});
                                ObjectAnimator scaleAni = ObjectAnimator.ofPropertyValuesHolder(giftIconView, new PropertyValuesHolder[]{scaleX, scaleY});
                                ObjectAnimator alphaAni = ObjectAnimator.ofFloat(giftIconView, "alpha", new float[]{1.0F, 0.5F});
                                set.playTogether(new Animator[]{scaleAni, alphaAni});
                                set.setDuration(boxRemainingDuration);
                                set.start();
                            }
                        }

                        EventBus.post(new GiftEventBeans.GiftAnimEvent(bean));
                    }
                }, this.floatingEffect.getBoxCountDown());
                // These timers use BaseApp.gMainHandle, not handler, so release does not cancel
                // them; the null check on floatingEffect keeps this runnable from touching an
                // effect that destroy already freed.
                BaseApp.gMainHandle.postDelayed(new Runnable() {
                    public void run() {
                        if (floatingEffect != null) {
                            layout.removeView(floatingEffect.getView());
                            floatingEffect.destroy();
                            floatingEffect = null;
                        }

                        layout.removeView(giftIconView);
                        giftIconView = null;
                        GiftEffectManager.getInstance().setSmallGiftPlaying(false);
                        // Recursing after the flag is cleared drains the queue one effect at a
                        // time.
                        playNextFloatingGift();
                        EventBus.post(new GiftEventBeans.GiftSyncEvent());
                    }
                }, this.floatingEffect.getDuration());
            }
        }

    }

    /**
     * Clears banners, drops every pending post on handler including the delayed big-effect
     * removal, then frees effects through destroy. The singleton flag outlives this manager, so it
     * is reset here when an effect is current, or later playNextBigGift calls would stay blocked.
     */
    public void release() {
        Logger.debug("GiftShowManager", "clear");
        container.clearAnimation();
        container.removeAllViews();
        if (handler != null) {
            handler.removeCallbacks(nextBigGiftTask);
            handler.removeCallbacks(nextSmallGiftTask);
            handler.removeCallbacksAndMessages(null);
            if (currentEffect != null) {
                GiftEffectManager.getInstance().setBigGiftPlaying(false);
            }
            // With handler and the tasks set to null, late animator callbacks in
            // runAfterItemAnimation do nothing.
            handler = null;
            nextBigGiftTask = null;
            nextSmallGiftTask = null;
        }
        destroy();
    }

    /**
     * True while a banner item is in the container.
     */
    public boolean hasActiveItem() {
        return container.getChildCount() > 0;
    }

    /**
     * Two 200 ms steps played in sequence: pull left by 40% of itemWidth, then slide to the screen
     * width while fading out. E.g. itemWidth 300 px moves to -120 px, then to SCREEN_WIDTH, 400 ms
     * in all.
     */
    public AnimatorSet createExitAnimator(View curItem) {
        float paddingRight = 0.4F;
        ObjectAnimator goLeftAnimator = ObjectAnimator.ofFloat(curItem, "TranslationX", 0F, -itemWidth * paddingRight);
        goLeftAnimator.setDuration(200L);
        ObjectAnimator goRightAnimator = ObjectAnimator.ofPropertyValuesHolder(curItem, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("TranslationX", -itemWidth * paddingRight, (float) DisplayConfig.SCREEN_WIDTH), PropertyValuesHolder.ofFloat("Alpha", new float[]{1.0F, 0.0F})});
        goRightAnimator.setDuration(200L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(goRightAnimator).after(goLeftAnimator);
        return animatorSet;
    }


    /**
     * Frees the current and floating effects and every queued one, empties rootLayout and
     * unregisters from the bus. bigGiftQueue is the singleton's list, so clearing it drops gifts
     * for every holder of that list. Playing flags are left as they are.
     */
    public void destroy() {
        if (this.currentEffect != null) {
            this.currentEffect.destroy();
            this.currentEffect = null;
        }

        if (this.floatingEffect != null) {
            this.floatingEffect.destroy();
            this.floatingEffect = null;
        }

        if (this.rootLayout != null) {
            this.rootLayout.removeAllViews();
        }

        if (this.bigGiftView != null) {
            this.bigGiftView = null;
        }

        Iterator<GiftEffect> iterator = this.bigGiftQueue.iterator();

        GiftEffect floatingGift;
        while (iterator.hasNext()) {
            floatingGift = iterator.next();
            floatingGift.destroy();
        }

        this.bigGiftQueue.clear();
        iterator = this.floatingGiftQueue.iterator();

        while (iterator.hasNext()) {
            floatingGift = iterator.next();
            floatingGift.destroy();
        }

        this.floatingGiftQueue.clear();
        com.dalvenix.core.EventBus.unregister(this);
    }

    /**
     * Counts each character in the 一–龥 range as 2 units and others as 1, keeping characters while
     * the total stays within 8 and appending "..." at the first one that exceeds it. E.g.
     * "abcdefghij" becomes "abcdefgh...", four such Chinese characters fit exactly, and a fifth is
     * replaced by "...".
     */
    private String truncateName(String name) {
        int giftShowMaxLength = 8;
        String finalName = "";
        int length = name.length();
        Pattern p = Pattern.compile("[一-龥]");
        int num = 0;

        for (int i = 0; i < length; ++i) {
            String m = String.valueOf(name.charAt(i));
            if (p.matcher(m).matches()) {
                num += 2;
            } else {
                ++num;
            }

            if (num > giftShowMaxLength) {
                finalName = finalName + "...";
                break;
            }

            finalName = finalName + m;
        }

        return finalName;
    }

    /**
     * Six keyframes spread evenly over 2500 ms, about 500 ms per step: shrink to 0.5, overshoot to
     * 1.2, then settle at 1, so the icon ends at normal size.
     */
    public ObjectAnimator createScaleAnimator(View fadeOutView) {

        PropertyValuesHolder valuesScaleXHolder = PropertyValuesHolder.ofFloat("ScaleX", 1f, 0.8f, 0.5f, 1.2f, 0.9f, 1f);
        PropertyValuesHolder valuesScaleYHolder = PropertyValuesHolder.ofFloat("ScaleY", 1f, 0.8f, 0.5f, 1.2f, 0.9f, 1f);
        ObjectAnimator giftAnimation = ObjectAnimator.ofPropertyValuesHolder(fadeOutView, valuesScaleXHolder, valuesScaleYHolder);
        giftAnimation.setDuration(2500);
        return giftAnimation;
    }

    /**
     * Lower bounds are inclusive and upper bounds exclusive, so 10000 maps to the second tier and
     * 334400 to the fifth; nothing covers totals below 1000, the same threshold the banner methods
     * require.
     */
    private void initPriceImages() {
        rangeImageMap.put(Range.closedOpen(1000, 10000), R.drawable.gift_fly_1_bg);
        rangeImageMap.put(Range.closedOpen(10000, 52000), R.drawable.gift_fly_2_bg);
        rangeImageMap.put(Range.closedOpen(52000, 131400), R.drawable.gift_fly_3_bg);
        rangeImageMap.put(Range.closedOpen(131400, 334400), R.drawable.gift_fly_4_bg);
        rangeImageMap.put(Range.atLeast(334400), R.drawable.gift_fly_5_bg);

    }

}
