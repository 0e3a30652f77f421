/*
 * Turns event-bus messages about egg hitting, votes and room settings into calls on the
 * right-entrance view. Each handler that reaches the view first checks that getView() is not null.
 * Egg state is not stored here: the started, panel-visible, shift and count values all live in the
 * egg service's award group, and the view reads them back through this presenter's accessors.
 * showRoot and room-setting changes both run refreshState, which pushes egg button visibility and
 * starts a vote query.
 */
package com.dream.toffee.room.activitys.dyactivityentrance;

import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.room.common.RoomPresenter;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dalvenix.core.CoreEvents;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.vote.VoteApi;
import com.galdador.xhx.serviceapi.vote.VoteBeans;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRightEntrancePresenter extends RoomPresenter<RoomRightEntranceMvpView> {

    public RoomRightEntrancePresenter() {
        super();
    }

    /**
     * refreshState runs before refreshEntrance, so egg visibility is already set and the vote
     * query already issued when the view refreshes.
     */
    @Override
    protected void showRoot() {
        refreshState();
        if (getView() != null) {
            getView().refreshEntrance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//注册接收广播事件的方法  在 主线程
    public void onRoomSettingBack(RoomEvents.RoomSettingChangedEvent event) {
        refreshState();
        if (getView() != null) {
            getView().onRoomSettingChanged(event.isShow());
        }
    }

    //开关砸蛋消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eggEntranceSwitchEvent(EggServiceModels.MsgResult event) {
        // A failed switch result hides the egg button, and through setEggEntranceVisible also the
        // animation layout, then posts RoomEntryMarker; a successful one only shows the button.
        if (event == null || getView() == null)
            return;
        getView().setEggEntranceVisible(event.isSuccess());
        if (!event.isSuccess()) {
            CoreEvents.post(new RoomEnterTypes.RoomEntryMarker());
        }
    }

    //投票类事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initVoteInfo(VoteBeans.VoteRecord list) {
        if (getView() != null) {
            getView().onVoteInfo(list.getReply());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//收到开始投票广播
    public void broadcastStartVote(VoteBeans.VoteResult result) {
        if (getView() != null) {
            getView().onVoteMessage(result.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//收到投票 统计广播
    public void broadcastPublishVote(VoteBeans.VoteOptionsHolder result) {
        if (getView() != null) {
            getView().onVoteResultList(result.getOptions());

        }
    }

    //消除砸蛋
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMinimizeHitEggStop(EggServiceModels.MinimizeHitEggStopEvent event) {
    }

    //播放砸礼物动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playEggAnim(EggServiceModels.PlayEggAnimEvent event) {
        // The animation runs only while auto hitting is started and the egg panel is hidden; with
        // the panel open, or without auto hitting, the event is ignored.
        boolean isAutoHitting = ServiceManager.get(EggService.class).getEggSession().getAwardGroup().isStarted();

        //没显示的话并且自动砸蛋即适配
        if(!isPanelVisible() && isAutoHitting){
            if(getView() != null) {
                getView().playEggAnim();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEggAnim(EggServiceModels.StopEggAnimEvent event) {
        // Same gate as playEggAnim, so a stop reaches the view only in the state where a start
        // could have.
        boolean isAutoHitting = ServiceManager.get(EggService.class).getEggSession().getAwardGroup().isStarted();
        if(!isPanelVisible() && isAutoHitting){
            if(getView() != null ) {
                getView().onStopEggAnim();
            }

        }
    }

    //最小化框Panal的显隐
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanelVisibleChange(EggServiceModels.PanelVisibleChangeEvent event){
        if(getView() != null) {
            getView().onPanelVisibleChanged(event.getFlag());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryEggStatusEvent(EggServiceModels.EggLuckResult msg) {
        // Both this handler and onHammerUsedOut end in onQueryEggStatus, which redraws the egg
        // widgets from the award group only if the egg feature is open.
        if(getView() != null) {
            getView().onQueryEggStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggShiftNoticeEvent(EggServiceModels.EggShiftNoticeHolder event) {
        // The notice is forwarded only when the panel is hidden and the award group is not already
        // in shift state.
        if(!isPanelVisible()) {
            Logger.debug("eggHelper", "PanelVisible false  go ...");
            boolean shiftState =  ServiceManager.get(EggService.class).getEggSession().getAwardGroup().isShiftState();
            if(getView() != null && !shiftState) {
                getView().onEggShiftNotice();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHammerUsedOut(EggServiceModels.HammerUsedOutEvent event) {
        if(getView() != null) {
            getView().onQueryEggStatus();
        }
    }



    private void refreshState() {
        showIntimateFriend(getRoomType());
        updateEggVisibility();
        // The query's result is not used here; the vote button changes only through the VoteBeans
        // events handled above.
        ServiceManager.get(VoteApi.class).getVoteInfo();//查询投票状态
    }

    private void updateEggVisibility() {
        if (getView() != null) {
            // Permission index 1 decides the egg button, but the view still keeps it hidden while
            // auto hitting is running.
            getView().setEggVisibility(isFunctionOpen(1));
        }
    }

    public boolean isFunctionOpen(int index) {
        return ServiceManager.get(ServiceProvider.class).getAppSession().hasPermission(index);
    }


    /**
     * onDestroyView and onDestroy both call release, so release can run twice for one presenter
     * and must tolerate a repeat call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    public void release() {

    }

    //获取状态
    public int getEggStatus() {
       // The view passes this count into updateEggStatus, where it is only logged.
       return ServiceManager.get(EggService.class).getEggSession().getAwardGroup().getCount();
    }

    /**
     * Nothing is cached in the presenter; each of these accessors goes back to the egg service's
     * award group on every call.
     */
    public boolean isAutoHitting() {
        return ServiceManager.get(EggService.class).getEggSession().getAwardGroup().isStarted();

    }
    public boolean isPanelVisible() {
        return ServiceManager.get(EggService.class).getEggSession().getAwardGroup().isPanelVisible();
    }
    /**
     * The view calls this with false in its onDestroy, which clears the started flag that every
     * auto-hitting check in this file reads.
     */
    public void setAutoHitting(boolean isAutoHitting) {
        ServiceManager.get(EggService.class).getEggSession().getAwardGroup().setStarted(isAutoHitting);
    }

    /**
     * Egg availability comes from AwardPoolService, not from the award group; the view checks it
     * before redrawing the egg widgets.
     */
    public boolean isEggOpen() {
        return ServiceManager.get(AwardPoolService.class).isEggOpen();
    }
}
