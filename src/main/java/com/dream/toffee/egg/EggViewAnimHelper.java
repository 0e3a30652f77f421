/*
 * Runs the egg-smashing visuals on three views: an SVGA view for the box animation, an image view
 * for the prize gift and an optional result layer. playAnim reads the session's award group and
 * picks either the boom animation, whose end callback decides what follows, or the static
 * animation, which has no follow-up. After a boom, continuous hits show the result layer;
 * otherwise the prize gift's small animation is loaded into the image view with Glide and popped
 * with a one-second scale-up. An empty prize list, an unknown gift and a failed load all end in
 * onAwardFinished instead. The constructor must run first, because it builds the shared scale
 * animation that the load callback starts.
 */
package com.dream.toffee.egg;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.bean.EggConfigInfo;
import com.dream.toffee.egg.serviceapi.bean.EggPrizeGroup;
import com.opensource.svgaplayer.SVGAImageView;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import app.proto2.ActivityProtos2;

import java.util.List;

/**
 * 砸蛋动画相关类
 */
public class EggViewAnimHelper {
    private static final String TAG = "EggViewAnimHelper";

    private EggAnimHost host;
    //宝箱本身的动画
    private SVGAImageView svgaView;
    //宝箱cover
    private ImageView imageView;
    //砸蛋配置文件
    private final EggConfigInfo eggConfig = ServiceManager.getService(EggService.class).getEggSession().getConfig();
    //礼物弹出的缩放动画
    private AnimationSet scaleAnimSet;

    /**
     * Bound to the main looper, so the scale animation is started on the UI thread after the Glide
     * callback returns.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //结果展示图层
    private View resultView;


    /**
     * resultView is held as a plain View; prepareGiftAnim runs here so that scaleAnimSet exists
     * before showGiftAward can start it.
     */
    public EggViewAnimHelper(EggAnimHost host, SVGAImageView svgaView, ImageView imageView, FrameLayout resultView) {
        this.host = host;
        this.svgaView = svgaView;
        this.imageView = imageView;
        this.resultView = resultView;
        //准备显示礼物动画的资源
        prepareGiftAnim();
    }

    /**
     * 准备礼物显示的相关内容
     */
    public void prepareGiftAnim() {
        // The animation manager is initialised on every call, but the null check builds the scale
        // set only once, so repeated calls reuse one set and one listener.
        EggAnimManager.getInstance().init();
        if (scaleAnimSet == null) {
            // Scales from 1.0 to 1.2 on both axes around the view's centre (pivot 0.5, 0.5
            // relative to itself), so over the 1000 ms set below the gift grows by 20%.
            ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimSet = new AnimationSet(true);
            scaleAnimSet.addAnimation(scaleAnim);
            scaleAnimSet.setDuration(1000);
            scaleAnimSet.setRepeatCount(0);
            scaleAnimSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.info(TAG, " eggHelper  giftAwardshow anim-end ");
                    // The end of the pop-up is the normal way into onAwardFinished; the failure
                    // paths in showGiftAward call it directly.
                    onAwardFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void reset() {
    }


    /**
     * Only the SVGA view is checked for null; showHitAnim uses the image view without a check.
     */
    public void showHitAnimIfReady() {
        if (svgaView != null) {
            showHitAnim();
        }
    }

    /**
     * 开始砸蛋 动画
     */
    public void showStaticAnim() {
        // The gift cover is hidden and cleared, and the SVGA drawable is dropped before the static
        // animation for the current hit count is loaded; no end listener is passed, so nothing
        // runs afterwards.
        Logger.debug(TAG, "showStaticAnim");
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        svgaView.setVisibility(View.VISIBLE);
        svgaView.stopAnimation();
        svgaView.setImageDrawable(null);
        EggAnimManager.getInstance().playStaticAnim(svgaView, getHitCount(), null);
        svgaView.startAnimation();
    }

    /**
     * 连续奖励砸蛋动画
     */
    public void showHitAnim() {
        Logger.debug(TAG, "showHitAnim");
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        svgaView.setVisibility(View.VISIBLE);
        // Unlike showStaticAnim, the SVGA drawable is not cleared here; the callback passed in
        // decides between the result layer and the gift pop-up.
        svgaView.stopAnimation();
        EggAnimManager.getInstance().playBoomAnim(svgaView, getHitCount(), createHitCallback());
        svgaView.startAnimation();
    }

    private EggAnimManager.AnimEndListener createHitCallback() {
        return new EggAnimManager.AnimEndListener() {
            @Override
            public void onAnimEnd() {
                // The award group is read when the animation ends, not when it started, so the
                // branch follows the session state at that moment.
                if (ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().isContinuousHit()) {
                    //连续砸蛋时 展示结果图层
                    showResultView();
                } else {
                    //普通砸蛋 展示礼物动画
                    showGiftAward();
                }
            }
        };

    }

    /**
     * Both egg views are hidden; if no result layer was supplied, only the hiding happens.
     */
    public void showResultView() {
        svgaView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        imageView.setImageDrawable(null);
        if (resultView != null) {
            resultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示奖励
     */
    private void showGiftAward() {
        final EggPrizeGroup prizeGroup = ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().getGroup();
        // The checks short-circuit, so an empty list never reaches pickAwardGiftId; a result of -1
        // (a single null item, or several items that are all free) ends the award here.
        if (prizeGroup == null || prizeGroup.getPrizes() == null || prizeGroup.getPrizes().size() == 0 || pickAwardGiftId(prizeGroup.getPrizes()) == -1) {
            Logger.info(TAG, " eggHelper awardId 为空！ crackEggRecord: " + prizeGroup);
            onAwardFinished();
            return;
        }
        int giftid = pickAwardGiftId(prizeGroup.getPrizes());
        // Id 0 is replaced with gift 33, so a single prize with giftId 0 shows gift 33.
        if (giftid == 0) {
            //id为0时使用默认礼物
            giftid = 33;
        }
        GiftsBean giftItem = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt(giftid);

        if (giftItem == null) {
            Logger.debug(TAG, " eggHelper awardId = %s, giftItem:null", giftid);
            onAwardFinished();
            return;
        }

        Logger.verbose(TAG, " eggHelper awardId = %s, giftItem:%s, url=%s", giftid, giftItem.getName(), giftItem.getSmallAnimUrl());
        Logger.debug(TAG, " eggHelper awardId = %s, giftItem:%s", giftid, giftItem.getName());

        String url = giftItem.getSmallAnimUrl();
        // The disk cache is skipped, so the URL is fetched again on every show; both listener
        // methods return false, so Glide still delivers the result to imageView itself.
        Glide.with(BaseApp.gContext).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                Logger.info(TAG, "loadresource exception");
                onAwardFinished();
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable gifDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                //1.展示图片
                imageView.setVisibility(View.VISIBLE);
                // The background frame is set and the old drawable cleared before Glide places the
                // loaded drawable into the view.
                imageView.setBackgroundResource(com.dream.toffee.R.drawable.magic_bg_gift);
                imageView.setImageDrawable(null);
                // Posting defers startAnimation until Glide has set the drawable and returned.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //2.展示动画(弹出礼物) 使用了主线程
                        Logger.debug(TAG, " eggHelper 开始giftshow动画 持续%d", eggConfig.getGiftShowDuration());
                        imageView.startAnimation(scaleAnimSet);
                    }
                });
                return false;
            }
        }).into(imageView);
    }

    /**
     * 取出要展示的礼物id：单个奖励取其礼物，多个奖励取第一个非免费的礼物
     */
    private int pickAwardGiftId(List<ActivityProtos2.AwardItem> prizeItemList) {
        // Returns -1 when no gift is usable; one item gives its giftId, or -1 if it is null;
        // several items give the first non-free giftId at once, e.g. [free 5, paid 9, paid 12]
        // gives 9, and all-free gives -1.
        int randomGiftId = -1;
        if (prizeItemList.size() == 1) {
            if (prizeItemList.get(0) != null) {
                randomGiftId = prizeItemList.get(0).giftId;
            }

        } else if (prizeItemList.size() > 1) {
            for (ActivityProtos2.AwardItem tempItem : prizeItemList) {
                if (!tempItem.isFree) {
                    return tempItem.giftId;
                }
            }
        }

        if (randomGiftId == -1) {
            Logger.info(TAG, "giftid=-1");
        }
        return randomGiftId;
    }


    private void onAwardFinished() {
    }

    public boolean canShow() {
        return true;
    }

    /**
     * Hit mode plays the boom animation, whose callback leads to the award display; any other mode
     * plays the static animation only.
     */
    public void playAnim() {
        if (isHitMode()) {
            showHitAnim();
        } else {
            showStaticAnim();
        }
    }

    /**
     * Stops both views' animations and drops the SVGA drawable.
     */
    public void clearAnim() {
        imageView.clearAnimation();
        svgaView.stopAnimation();
        svgaView.setImageDrawable(null);
    }

    /**
     * Each call fetches the award group from the session again, so the value follows later session
     * changes.
     */
    private boolean isHitMode() {
        return ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().isHitMode();
    }

    private int getHitCount() {
        return ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().getHitCount();
    }

}
