/*
 * Shows two kinds of fly-screen content inside a given container: a track view that queues each
 * FlyScreenBean, and a picture card that is filled at once and hidden again after 10 seconds. Both
 * views are created lazily on first use and added to the container only once. The picture path
 * also makes the BigGiftShadowLayout host visible while the card is up and sets it back to GONE
 * when the hide runs.
 */
package com.dream.toffee.gift.gifteffect.blackgold;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.gift.gifteffect.BigGiftShadowLayout;
import com.dalsarel.Kerry;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;

/**
 * 黑马飞屏和图片管理者
 */

public class BlackGoldAnimManager {

    public ViewGroup containerView;
    private BigGiftShadowLayout hostView;
    private Context context;
    private BlackGoldTrackView screenView;
    private BlackGoldContainerLayout blackGoldLayout;
    /**
     * Holds the single pending hide task on BaseApp.gMainHandle. Each new picture replaces it, so
     * only the latest one is scheduled.
     */
    private Runnable hideRunnable;

    public BlackGoldAnimManager(ViewGroup container, BigGiftShadowLayout bigGiftShadowLayout) {
        containerView = container;
        context = container.getContext();
        hostView = bigGiftShadowLayout;
    }

    /**
     * 显示黑马飞屏
     *
     * @param flyScreenBean
     */
    public void showFlyScreen(FlyScreenBean flyScreenBean) {
        // Created and added on the first call only. Later beans are queued on the same view.
        if (screenView == null) {
            screenView = new BlackGoldTrackView(context);
            containerView.addView(screenView);
        }
        screenView.enqueue(flyScreenBean);
    }

    /**
     * 显示黑马图片
     *
     * @param flyScreenBean
     */
    public void showBlackGoldPicture(FlyScreenBean flyScreenBean) {
        hostView.setVisibility(View.VISIBLE);
        if (blackGoldLayout == null) {
            blackGoldLayout = new BlackGoldContainerLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            //根据设备屏幕高度来算距离
            lp.bottomMargin = (int) (Kerry.getScreenHeight(blackGoldLayout.getContext()) / 7f);
            containerView.addView(blackGoldLayout, lp);
        }
        blackGoldLayout.setPrictureData(flyScreenBean);

        //10s后隐藏黑马图片
        if (hideRunnable != null) {
            // Cancelling the previous hide means a second picture shown within 10 s gets a full
            // new 10 s window instead of being hidden early.
            BaseApp.gMainHandle.removeCallbacks(hideRunnable);
        }
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (blackGoldLayout != null) {
                    blackGoldLayout.hidePicture();
                }
                hostView.setVisibility(View.GONE);
            }
        };
        // 10000 ms: the hide runs on the main handler 10 s after the latest picture was set.
        BaseApp.gMainHandle.postDelayed(hideRunnable, 10000);
    }


    /**
     * Logs and cancels any pending hide; it does not remove any views.
     */
    public void onDestroy() {
        Logger.info("BlackGoldAnimManager", "onDestroy");
        if (hideRunnable != null) {
            BaseApp.gMainHandle.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }
}
