/*
 * Starts the gift module and handles incoming intimate-relationship notices. init subscribes this
 * object to the event bus and registers GiftViewController as a UI component; registerServices
 * registers the gift module service by class name; delayInit loads that service;
 * registerRouterAction maps "noticegift" to GiftNoticeAction. When an IntimateSuccess event
 * arrives, it shows an accept/reject dialog on the top activity. The applicant id and type are
 * kept in fields that the dialog buttons read when clicked, and a flag prevents a second dialog
 * while one is open.
 */
package com.dream.toffee.gift;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;

import com.qualara.social.ui.ComponentRegistry;
import com.dream.toffee.common.NormalColorDialog;
import com.dream.toffee.gift.api.IGiftModuleService;
import com.dream.toffee.gift.router.GiftNoticeAction;
import com.dream.toffee.gift.util.GiftTextUtil;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.AppModule;
import com.dalvenix.core.router.action.ActionFactory;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import app.proto2.ProtoMessages3;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 初始化模块
 */
public class GiftInit implements AppModule {

    private static final String TAG = "GiftInit";

    /**
     * Set from playerId on every notice, before the showing check, so the buttons of an open
     * dialog reply with the latest notice's id.
     */
    private long mFriendPlayerId = 0;

    private int mFriendType = 0;

    /**
     * Becomes true just before show() and goes back to false when the dialog is dismissed or when
     * building it throws; while true, new notices show no dialog.
     */
    private boolean mReceiveIntimateDialogIsShowing = false;

    @Override
    public void init() {
        Logger.debug(TAG, "GiftInit init");
        // Required for receiveIntimateApply to get events, since it is a @Subscribe method on this
        // object.
        EventCenter.register(this);
        ComponentRegistry.getInstance().register(GiftViewController.class);
    }

    @Override
    public void delayInit() {
        Logger.info(TAG, "GiftInit delayInit");
        ServiceManager.loadService(IGiftModuleService.class);
    }

    @Override
    public void registerARouter() {

    }

    @Override
    public void registerRouterAction() {
        ActionFactory.registerAction("noticegift", GiftNoticeAction.class);
    }

    @Override
    public void registerServices() {
        Logger.info(TAG, "registerServices");
        // The implementation is given as a fully qualified class name string rather than a class
        // reference, so the string must match that class exactly.
        ServiceManager2.getInstance().registerService(IGiftModuleService.class, "com.dream.toffee.gift.service.GiftModuleService");
    }

    /**
     * Runs on the main thread, which the dialog needs; a null event or a null title is logged as
     * an error and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveIntimateApply(IntimateResult.IntimateSuccess event) {
        Logger.info("Intimate_event", "receiveIntimateApply");
        if (event != null && event.getTitle() != null) {
            ProtoMessages3.InteractionNotice data = event.getTitle();
            Logger.debug("Intimate_event", "receiveIntimateApply data = %s", data.toString());
            showReceiveIntimateDialog(data);
        } else {
            Logger.error("Intimate_event", "receiveIntimateApply data is null");
        }
    }

    /**
     * @param data 申请亲密关系通知信息
     */
    public void showReceiveIntimateDialog(final ProtoMessages3.InteractionNotice data) {
        // The displayed id prefers playerId2 when it is positive, else playerId; e.g. playerId2 =
        // 0 and playerId = 42 shows 42, while the reply below always uses playerId.
        long friendId = data.playerId2 > 0 ? data.playerId2 : data.playerId;
        mFriendPlayerId = data.playerId;
        mFriendType = data.intimateType;
        String playerInfo = getIntimateApplyText(data.playerName, friendId, mFriendType);
        String allString = playerInfo;
        // Colours the last four characters orange; e.g. for a 20-character text the span covers
        // indices 16 to 20, which is the tail of the gift_become_intimate_friend text.
        SpannableString spannedString = GiftTextUtil.createColorSpan(allString,
                allString.length() - 4, allString.length(), Color.parseColor("#ff8c00"));
        Logger.verbose(TAG, "showReceiveIntimateDialog data=%s", data.toString());

        // With no top activity there is nothing to host the dialog, so the notice is dropped,
        // though the id and type fields above have already been updated.
        if (BaseApp.gStack.getTopActivity() == null) {
            return;
        }

        if (!mReceiveIntimateDialogIsShowing) {
            try {
                NormalColorDialog dialog = new NormalColorDialog.Builder(BaseApp.gStack.getTopActivity())
                        .setTitle("提示")
                        .setContent(spannedString)
                        .setPositiveText("接受")
                        .setNegativeText("拒绝")
                        .setListener(new NormalColorDialog.ButtonListener() {
                            @Override
                            public void onPositive() {
                                replyApplyIntimate(mFriendPlayerId, true, mFriendType);
                            }

                            @Override
                            public void onNegative() {
                                replyApplyIntimate(mFriendPlayerId, false, mFriendType);
                            }
                        })
                        .build();
                // Set before show() so that if show() throws, the catch below resets it.
                mReceiveIntimateDialogIsShowing = true;
                dialog.show();
                // Attached after show(); clearing the flag on dismiss lets the next notice open a
                // dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mReceiveIntimateDialogIsShowing = false;
                    }
                });
            } catch (Exception e) {
                mReceiveIntimateDialogIsShowing = false;
                e.printStackTrace();
                Logger.warn(TAG, "showReceiveIntimateDialog error %s", e.getMessage());
            }
        }
    }

    /**
     * Returns the nick, the id in parentheses and the localized tip; the tip's argument is the
     * title name for this type from the intimate service, or the meownest_friend string when that
     * returns null; e.g. "Ann", 42 gives "Ann(42)" followed by the tip.
     */
    private String getIntimateApplyText(String nick, long id, int intimateType) {
        IntimateService mIntimateService = ServiceManager.getService(IntimateService.class);
        ProtoMessages3.TitleStyle titleBean = mIntimateService.getIntimateByType(intimateType);
        String tips = BaseApp.getContext().getString(R.string.gift_become_intimate_friend,
                titleBean != null ? titleBean.name : BaseApp.getContext().getString(R.string.meownest_friend));
        return nick + "(" + id + ")" + tips;
    }


    /**
     * Sends the accept or reject choice with the stored id and type to the intimate service.
     */
    private void replyApplyIntimate(long friendId, boolean isAgree, int intimateype) {
        ServiceManager.getService(IntimateService.class).replyApplyIntimate(friendId, isAgree, intimateype);
    }
}
