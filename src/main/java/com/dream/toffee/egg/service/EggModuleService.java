/*
 * Egg-module service that initialises the egg manager on start, builds the egg dialog view and
 * opens the egg panel when the app session grants the egg permission. Main-thread EventBus
 * subscribers check each egg event; only a successful hammer purchase leads to further work, where
 * a formatted chat line is built and handed to the room's talk callback. The other subscribers
 * validate their event and log. Two builders produce luck-egg chat messages of type 7, marked with
 * free flags -300 and -400. Each open check asks the app session for a numeric permission every
 * time, so no state is cached between calls.
 */
package com.dream.toffee.egg.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dream.toffee.egg.R;
import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.egg.ui.EggDialog;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import app.proto2.ActivityProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EggModuleService extends BaseService implements AwardPoolService {
    private static final String TAG = "EggModuleService";
    private UserComponent mUserService;//UserSvr

    @Override
    public void onStart(ManagedService... services) {
        super.onStart(services);
        // The egg manager is initialised when the service starts, before any login.
        ServiceManager.getService(EggService.class).getEggMgr().init();
    }

    @Override
    public void onLogin() {
        super.onLogin();
        mUserService = ServiceManager.getService(UserComponent.class);
    }

    @Override
    public View createGiftView(Context context, BaseViewStub stubView) {
        EggDialog eggDialog = new EggDialog(context);
        if (stubView != null) {
            stubView.setStubView(eggDialog);
        }
        return eggDialog;
    }

    /**
     * 唤起砸蛋页面
     */
    @Override
    public void showEggPanel() {
        // When open, the award group is marked as visible before ShowEggPanelEvent(true) and
        // JumpRoomMarker are posted; when closed, a PasswordInfo event carries the copywriting
        // name followed by "已关闭".
        if (isEggOpen()) {
            ServiceManager.getService(EggService.class).getEggSession().getAwardGroup().setPanelVisible(true);
            EventBus.post(new EggServiceModels.ShowEggPanelEvent(true));
            EventBus.post(new RoomEnterTypes.JumpRoomMarker());
        } else {
            EventBus.post(new LoginModels.PasswordInfo(ServiceManager.getService(EggService.class)
                    .getEggCopywritingMgr().getCopywriting().getName() + "已关闭"));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryEggStatusEvent(EggServiceModels.EggLuckResult event) {
        // Drops a null event, missing luck data, a failed result or a timeout of zero or less; the
        // logged flag is true when the event existed but failed a later check.
        if (event == null || event.getEggLuck() == null || !event.isSuccess() || event.getEggLuck().timeout <= 0) {
            Logger.info(TAG, "queryEggStatusEvent() event = %b,", event == null ? false : true);
            return;
        }
        if (isEggOpen()) {

        }
    }

    /**
     * @param msg 砸蛋定时发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eggFixedHourNotice(EggServiceModels.CountHolder msg) {
        // A negative count or a closed egg stops here, so the open check below runs only after the
        // first one passed.
        if (msg == null || msg.getCount() < 0 || !isEggOpen()) {
            Logger.info(TAG, "eggFixedHourNotice()   event = %b, eggStatus = %b", msg != null, isEggOpen());
            return;
        }

        if (isEggOpen()) {
            Logger.info(TAG, "receive the EggHour Event");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryBuyHammerEvent(EggServiceModels.HammerResult event) {
        // A null event, a missing span or a failed result is logged and dropped; with the egg
        // open, the built message goes straight to the room's talk callback as a reply.
        if (event == null || event.getBuyHammerSpan() == null || !event.isSuccess()) {
            Logger.info(TAG, "queryBuyHammerEvent() event = %b, buyHammerSpan = null.", event == null ? false : true);
            return;
        }
        if (isEggOpen()) {
            //发送一条文字内容
            TalkMessage message = buildBuyHammerMessage(event);

            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
        }
    }


    /**
     * 处理砸蛋幸运通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggLuckNotice(EggServiceModels.EggLuckNotice event) {
        // Nothing beyond a log line happens, and only when the egg is open.
        if (event == null || !isEggOpen()) {
            return;
        }
        Logger.info(TAG, "luckEggNotice()");

    }

    /**
     * 处理中奖通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggLuckPrizeNotice(EggServiceModels.EggLuckPrizeHolder event) {
        Logger.info(TAG, "LuckEggRewardNotice()");
    }

    @NonNull
    private TalkMessage buildBuyHammerMessage(EggServiceModels.HammerResult event) {
        // Newlines in the span's text form are replaced with spaces so that the log entry stays on
        // one line.
        Logger.info(TAG, "queryBuyHammerEvent() event = " + event.getBuyHammerSpan().toString().replace("\n", " "));
        // The format arguments are, in order, the hammer count, the copywriting unit, the
        // copywriting tool and the gold cost.
        String msgText = BaseApp.getContext().getString(R.string.egg_buy_hammer_tip, event.getBuyHammerSpan().num, ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getUnit(), ServiceManager.getService(EggService.class).getEggCopywritingMgr().getCopywriting().getTool(), event.getBuyHammerSpan().gold);
        TalkBean talkBean = new TalkBean();
        // Free flag 1 with message type 1, sent as the current user.
        talkBean.setFreeFlag(1);
        TalkMessage message = new TalkMessage(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        message.setType(1);
        message.setData(talkBean);
        message.setContent(msgText);
        return message;
    }

    /**
     * 获取幸运砸蛋公屏消息
     */
    public TalkMessage getLuckEggNoticeMsg(int giftNum, String notice) {
        Logger.info(TAG, "getLuckEggPoolNoticeMsg ");
        TalkBean eggTalkBean = new TalkBean();
        // Free flag -300 with type 7 and empty content; giftNum carries the count and the sender
        // is the current user.
        eggTalkBean.setFreeFlag(-300);
        eggTalkBean.setGiftNum(giftNum);
        TalkMessage eggTalkMessage = new TalkMessage(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        eggTalkMessage.setType(7);
        eggTalkMessage.setContent("");
        eggTalkMessage.setData(eggTalkBean);
        return eggTalkMessage;
    }

    /**
     * 获取幸运砸蛋中奖公屏消息
     */
    public TalkMessage getLuckEggPrizeMsg(ActivityProtos2.GiftBroadcast msg) {
        TalkBean eggTalkBean = new TalkBean();
        // Free flag -400 marks a prize broadcast; the gift-number field carries the broadcast's
        // gold, and the sender is the broadcasting player rather than the current user.
        eggTalkBean.setFreeFlag(-400);
        eggTalkBean.setName(msg.playerNickname);
        eggTalkBean.setValue(msg.id);
        eggTalkBean.setGiftNum(msg.gold);
        eggTalkBean.setValue(msg.id);
        eggTalkBean.setMsg(msg.msg);
        GiftsBean giftItem = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftById(msg.giftId);
        // The gift name is set only when the gift id is found, so an unknown id leaves it unset.
        if (giftItem != null) {
            eggTalkBean.setGiftName(giftItem.getName());
        }
        TalkMessage eggTalkMessage = new TalkMessage(msg.playerId);
        eggTalkMessage.setContent("");
        eggTalkMessage.setType(7);
        eggTalkMessage.setData(eggTalkBean);
        return eggTalkMessage;
    }

    @Override
    public boolean isEggOpen() {
        // Egg access is permission 1 on the app session; the award pool below uses permission 27.
        return ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(1);
    }

    @Override
    public boolean isAwardPoolOpen() {
        return ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(27);
    }

}
