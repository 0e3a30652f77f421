/*
 * Module start-up hook plus a main-thread listener that turns app-wide bus events into UI. init
 * registers this object on the event bus, then starts foreground tracking, push and URI routing.
 * delayInit queries ads and starts CommonModuleService, the class that registerServices maps by
 * name. The subscriber methods turn events into toasts, a web view for payment, a notice dialog
 * over the top activity, and an auth prompt whose confirm button can leave the current room.
 */
package com.dream.toffee;

import android.app.Activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.widgets.dialog.ConfirmCallback;
import com.dream.toffee.widgets.dialog.ConfirmDialog;
import com.dream.toffee.widgets.dialog.PromptDialog;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.router.UriRouter;
import com.dalvenix.core.router.action.ActionFactory;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.app.env.LinkParams;
import com.galdador.xhx.serviceapi.pay.EventPay;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.model.LoginInfo;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.galdador.xhx.serviceapi.user.model.UserModels;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.webview.WebViewRouteAction;
import com.dream.toffee.push.PushInit;

import app.proto2.ProtoMessages4;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonInit implements ModuleInit {

    @Override
    public void init() {
        // Without this registration none of the @Subscribe methods in this class receive any
        // event.
        EventBus.register(this);
        AppForegroundWatcher appForegroundWatcher = new AppForegroundWatcher();
        appForegroundWatcher.init();
        PushInit.init();
        // Deep links and push clicks ({scheme}://...?action=...) reach the actions below through it.
        UriRouter.init(com.dalvenix.core.AppConfig.scheme, LinkParams.TYPE_KEY);
    }

    private void queryAppAd() {
        ServiceManager.get(ServiceProvider.class).getAppBasicMgr().queryAd();
    }

    @Override
    public void delayInit() {
        queryAppAd();
        ServiceManager.start(CommonModuleService.class);
    }

    @Override
    public void registerServices() {
        ServiceManager2.getInstance().registerService(CommonModuleService.class, "com.dream.toffee.CommonModuleService");
    }

    @Override
    public void registerARouter() {

    }

    @Override
    public void registerRouterAction() {
        // All three action names map to the same WebViewRouteAction, so a link of any of these
        // types is handled the same way.
        ActionFactory.registerAction("shareweb", WebViewRouteAction.class);
        ActionFactory.registerAction("web", WebViewRouteAction.class);
        ActionFactory.registerAction("charge", WebViewRouteAction.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toast(LoginModels.PasswordInfo d) {
        // The event itself picks the toast length: isLong() true gives the long toast, false the
        // short one.
        if (d.isLong()) {
            ToastUtils.showLongToast(d.getMessage());
        } else {
            ToastUtils.showToast(d.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterCharge(EventPay.PaymentEvent event) {
        Logger.info("CommonInit", "enterCharge");
        String url = event.getPayload();

        // A payload that TextUtil judges empty opens nothing; otherwise it becomes the url extra
        // of the web view route.
        if (!TextUtil.isEmpty(url)) {
            ARouter.getInstance().build("/common/webview/XWebViewActivity").withString("url", url).navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyGoodAccount(UserModels.EmptyHolderF event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyGoodAccount(UserModels.EmptyHolderE event) {

    }

    /**
     * No thread mode is given, so this runs on the posting thread (the EventBus default); it only
     * asks the app basic manager to run its post-login queries.
     */
    @Subscribe
    public void onLongLoginSuccess(AccountResults.LongLinkAuthedEvent event) {
        ServiceManager.get(ServiceProvider.class).getAppBasicMgr().queryAfterLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyGoodAccount(UserModels.AdHolderB event) {
        Logger.info("hall_log", "YoungModeDataEvent,the control dialog");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommonNoticeDialog(AppHolders.BasicInfoHolder info) {
        Logger.info("CommonInit", "showCommonNoticeDialog");
        // Both the holder and its popup payload must be present, and the isDialogShown check keeps
        // a second notice from stacking on one already on screen.
        if (info != null && info.getBasicInfo() != null) {
            if (!ConfirmDialog.isDialogShown()) {
                // With no activity stack, or a missing or finishing top activity, there is no
                // window to attach the dialog to, so the notice is dropped, not queued.
                if (BaseApp.gStack == null) {
                    return;
                }

                Activity topActivity = BaseApp.gStack.getTopActivity();
                if (topActivity == null || topActivity.isFinishing()) {
                    return;
                }

                ProtoMessages4.PopupDialog dialogInfo = info.getBasicInfo();
                ConfirmDialog dialog = new ConfirmDialog(topActivity, dialogInfo);
                dialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAuthDialog(LoginInfo loginInfo) {
        // Uses the same guards as the notice dialog: at most one prompt at a time, shown only over
        // a live top activity.
        if (!PromptDialog.isDialogShowing()) {
            if (BaseApp.gStack == null) {
                return;
            }

            Activity topActivity = BaseApp.gStack.getTopActivity();
            if (topActivity == null || topActivity.isFinishing()) {
                return;
            }

            // Users whose session info has flag 38 set never see this prompt.
            if (ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().hasFlag(38L)) {
                return;
            }

            PromptDialog dialog = new PromptDialog(topActivity);
            dialog.setMessage(loginInfo.getContent());
            // Fewer than two buttons hides cancel, e.g. one button gives 1 < 2 and a submit-only
            // dialog; a null button array leaves the dialog's default.
            if (loginInfo.getButtons() != null) {
                dialog.setHideCancel(loginInfo.getButtons().length < 2);
            }
            // Confirming leaves the room only if the activity the dialog was built on is the room
            // activity and the room session is not marked to keep the user in the room.
            dialog.setSubmitListener(new ConfirmCallback() {
                @Override
                public void run() {
                    if (isRoomExists(topActivity) && !ServiceManager.get(RoomContext.class).getRoomSession().isKeepInRoom()) {
                        ServiceManager.get(RoomEnterService.class).leaveRoom();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Resolves the room route into a postcard; LogisticsCenter.completion must run first because
     * it is what fills in the destination class. That class is then compared with the activity's
     * own class, so true means the given activity is the room screen.
     */
    private boolean isRoomExists(final Activity activity) {
        boolean isSameTag = false;
        Postcard postCard = ARouter.getInstance().build("/room/RoomView/RoomActivity");
        if (postCard != null) {
            LogisticsCenter.completion(postCard);
            isSameTag = postCard.getDestination().equals(activity.getClass());
        }
        return isSameTag;
    }
}
