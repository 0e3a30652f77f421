/*
 * Drives the egg-smashing panel. It subscribes to bus events on the main thread and forwards them
 * to the attached EggView, and the view calls back into it to hit eggs, use or buy hammers and
 * toggle the panel. All state is read from and written to the award group in EggService's session,
 * or to BagService and UserComponent, and none of it is kept here. Every service call goes through
 * ServiceManager at call time. Most handlers check getView() for null because events can arrive
 * while no view is attached.
 */
package com.dream.toffee.egg.ui;

import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.bag.BagData;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EggPresenter extends MvpPresenter<EggView> {
    /**
     * Cached once by the constructor and used only for the theme check below. The other methods
     * look EggService up again on each call.
     */
    private EggService eggService;

    public EggPresenter() {
        eggService = ServiceManager.getService(EggService.class);

        // Load the egg themes if they have not been loaded yet
        if (eggService.getEggThemes() == null) {
            // Themes are requested only when getEggThemes() returns null, so a presenter built
            // after themes exist does not query them again.
            eggService.queryEggThemes();
        }
    }

    @Override
    public void onResume() {
        // Adds nothing to the superclass behaviour.
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyHammerRsp(EggServiceModels.HammerResult event) {
        // A success shows a toast with fixed text, and a failure shows the server message carried
        // by the event.
        if (event.isSuccess()) {
            ToastUtils.showToast("");
        } else {
            ToastUtils.showToast(event.getMessage());
        }
    }

    //蛋的次数变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggShiftNoticeEvent(EggServiceModels.EggShiftNoticeHolder event) {
        // The panel-visible flag is the one written by switchEgg, so shift notices that arrive
        // while the panel is hidden are logged and dropped without touching the view.
        if (!isPanelVisible()) {
            Logger.info("eggHelper", "PanelVisible false  return ...");
            return;
        }

        if (getView() != null) {
            getView().onEggSessionUpdated();
        }
    }

    //更新蛋时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changingSpecialTick(EggServiceModels.TimeCountPair event) {
        if (getView() != null) {
            // The time and count are passed through unchanged, in the same argument order that
            // eggShiftProgress uses for maxNum and num.
            getView().updateCountDown(event.getTime(), event.getCount());
        }

    }

    /**
     * 蛋砸中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hitEggGiftResult(EggServiceModels.DrawResult result) {
        // The checks run in this order: a null result, then a detached view, then a failed draw
        // with its message toasted. Only a successful draw reaches the history refresh below.
        if (result == null) {
            Logger.warn("EggPresenter", "hitEggResult - EggRecordEvent is null");
            return;
        }
        if (getView() == null) {
            Logger.warn("EggPresenter", "hitEggResult - getView is null");
            return;
        }

        if (!result.isSuccess()) {
            ToastUtils.showToast(result.getMessage());
            return;
        }
        // This refreshes the marquee. The items come back later as an AwardItemsHolder event,
        // which onGetHisLogMsgRes hands to the view.
        queryEggHistLog();

        // Only when the session's award group reports ten-hit status does the view also get
        // updateContinuousResult. Single hits stop after the history request.
        boolean isTenStatus = ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().isTenStatus();
        if (isTenStatus) {
            getView().updateContinuousResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEggAnim(EggServiceModels.PlayEggAnimEvent event) {
        if (getView() != null) {
            getView().onPanelShown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoHitStopped(EggServiceModels.AutoHitStopped event) {
        // The session's egg state is cleared before the view redraws its hit buttons.
        setEggState(false);
        if (getView() != null) {
            getView().updateHitButtons();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEggAnim(EggServiceModels.StopEggAnimEvent event) {
        if (getView() != null) {
            getView().stopEggAnim();
        }
    }

    //房间内砸蛋信息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eggShiftProgress(EggServiceModels.EggShiftHolder event) {

        if (event == null || event.getEggShift() == null || getView() == null) {
            Logger.info("EggPresenter",
                    "eggShiftEvent() event = %b, getEggShift = %b, view = %b.",
                    event != null, event.getEggShift() != null, getView() != null);
            return;
        }

        Logger.info("EggPresenter",
                "eggShiftEvent() event " + event.getEggShift().toString().replace("\n", " "));

        // A shift whose num is 0 is logged and ignored, so the countdown keeps its previous
        // values. For example, num 0 with maxNum 10 leaves the view unchanged.
        if ((int) event.getEggShift().num == 0) {
            Logger.info("EggPresenter",
                    "eggShiftEvent() event " + event.getEggShift().toString().replace("\n", " "));
            return;
        }

        if (getView() != null) {
            // Both long-like fields are cast to int, with maxNum sent as the first argument and
            // num as the second.
            getView().updateCountDown((int) event.getEggShift().maxNum, (int) event.getEggShift().num);
        }
    }

    //房间内砸蛋基础信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryEggStatusEvent(EggServiceModels.EggLuckResult event) {
        if (event == null || event.getEggLuck() == null || !event.isSuccess() || getView() == null) {
            Logger.info("EggPresenter",
                    "queryEggStatusEvent() event = %b, getEggLuck = %b, isSuccess = %b, view = %b.",
                    event != null, event != null ? event.getEggLuck() != null : false,
                    event != null ? event.isSuccess() : false, getView() != null);

            // A toast appears only for a non-null event that failed. A successful event with no
            // luck data, or a detached view, is only logged.
            if (event != null && !event.isSuccess()) {
                ToastUtils.showToast(event.getMessage());
            }

            return;
        }


        Logger.info("EggPresenter",
                "eggShift() event = " + event.getEggLuck().toString().replace("\n", " "));

        if (getView() != null)
        {
            // The luck data is only logged here, and the view refreshes from the session on its
            // own.
            getView().onEggSessionUpdated();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHammerEvent(BagData.BagStatus event) {
        if (getView() == null) {
            Logger.info("EggPresenter",
                    "updateHammerEvent() view = %b.", getView() != null);
            return;
        }

        // The count is read fresh from BagService on every bag status event, whatever the event
        // holds.
        int hammerNum = getHammerNum();
        getView().updateHammerText(hammerNum);

        Logger.debug("EggPresenter",
                "updateHammerEvent() hammerNum = %d.", hammerNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHammerUsedOut(EggServiceModels.HammerUsedOutEvent event) {
    if (getView() != null) {
            // The buttons are redrawn before the no-hammer dialog opens.
            getView().updateHitButtons();
            getView().showNoHammerDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder event) {
        // Only a count of exactly 27 refreshes the layout, and every other count is ignored.
        if (27 == event.getCount() && getView() != null) {
            getView().refreshEggLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHisLogMsgRes(EggServiceModels.AwardItemsHolder event) {
        if (getView() != null) {
            getView().showAwardMarquee(event.getItems());
        }
    }

    /**
     * 获取锤子数目
     */
    public int getHammerNum() {
        // This reads BagService's getHummerNum, so it is the same value that updateHammerEvent
        // shows.
        return ServiceManager.getService(BagService.class).getHummerNum();
    }

    /**
     * 请求使用锤子
     */
    public void useHammer(int hammerNum) {
        // The given hammer count is handed to the egg manager unchanged.
        ServiceManager.getService(EggService.class).getEggMgr().useHammer(hammerNum);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("EggPresenter", "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This logs the same text as onDestroyView.
        Logger.info("EggPresenter", "onDestroyView()");
    }

    public void hitEggOnce() {
            ServiceManager.getService(EggService.class).getEggMgr().hitEggOnce();
    }

    /**
     * 最新中奖记录（跑马灯）
     */
    public void queryEggHistLog() {
        // The result arrives asynchronously as the AwardItemsHolder event handled above.
        ServiceManager.getService(EggService.class).getEggMgr().queryEggHistLog();
    }

    /**
     * 砸十次
     */
    public void hitEggTen() {
        ServiceManager.getService(EggService.class).getEggMgr().hitEggTen();
    }

    /**
     * 买锤子
     */
    public void buyHammer(int count) {
        Logger.info("EggPresenter", "Egg hammer >> buyHummer num = " + count);
        // The price check is gold against count × 200. For count 3 the threshold is 600: gold 599
        // opens the recharge dialog, while gold 600 sends the purchase. If no view is attached,
        // the purchase is sent whatever the gold.
        if (ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getGold() < count * 200 && getView() != null) {
            getView().showRechargeDialog();
        } else {
            ServiceManager.getService(EggService.class).getEggMgr().buyHammer(count);
        }
    }

    public boolean isAwardPoolOpen2()
    {
        // The trailing 2 belongs to the presenter method's name only. It delegates to
        // AwardPoolService.isAwardPoolOpen.
        return ServiceManager.getService(AwardPoolService.class).isAwardPoolOpen();
    }

    public boolean isEggRunning()
    {
        return ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().isStarted();
    }

    public boolean isEggPaused()
    {
        return ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().isPaused();
    }

    public int getEggCount()
    {
        return ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().getCount();
    }

    public void setEggState(boolean shift)
    {
        ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().setEggState(shift);
    }

    public int getEggShiftNum()
    {
        // The award group's value is narrowed to int by the cast, as it is in getEggShiftMaxNum.
        return (int) ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().getEggShiftNum();
    }

    public int getEggShiftMaxNum()
    {
        return (int) ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().getEggShiftMaxNum();
    }

    public String getEggThemeName()
    {
        return ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().getEggThemeName();
    }

    public void postShowEggPanel()
    {
        // The presenter has no subscriber for ShowEggPanelEvent, so only other listeners react to
        // it.
        EventBus.post(new EggServiceModels.ShowEggPanelEvent());
    }

    public void switchEgg(boolean isOpen)
    {
        // The session flag is written before the change event is posted, so listeners that call
        // isPanelVisible already see the new value. The same flag gates onEggShiftNoticeEvent.
        ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().setPanelVisible(isOpen);
        EventBus.post(new EggServiceModels.PanelVisibleChangeEvent(isOpen));
    }

    public boolean isPanelVisible() {
        return ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().isPanelVisible();
    }
}
