/*
 * Service that reacts to system-maintenance and countdown events and decides what the visible
 * screen does after maintenance. onStart starts the maintenance controller. Two things run
 * goLoginAfterMaintain: a maintenance event, and each return to the foreground while the app info
 * message is non-empty. That method checks the top activity's simple class name and then stays
 * put, posts a placeholder event for the hall or login screen, or logs the user out. A countdown
 * notice starts a NewCountDown only when the session holds the permission and the app is in the
 * foreground.
 */
package com.dream.toffee;

import android.app.Activity;

import com.dream.serviceapi.hall.wrapper.PlaceholderPair;
import com.dream.toffee.activitys.countdown.NewCountDown;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.AppState;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonModuleService extends BaseService {
    private static final String TAG = "CommonModuleService";

    @Override
    public void onStart(ManagedService... ms) {
        super.onStart(ms);
        ServiceProvider serviceMgr = ServiceManager.get(ServiceProvider.class);
        serviceMgr.getMaintainCtr().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMaintainEvent(AppHolders.OpenFlagHolder data) {
        goLoginAfterMaintain(data.isOpen());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemCountDownNotice(AppHolders.UserIdHolder info) {
        // The value from getUserId() is used as the countdown's start in seconds. A countdown
        // starts only if that value is positive, permission 29 is held and the app is not in the
        // background.
        Logger.debug(TAG, "onSystemCountDownNotice senconds: %d", info.getUserId());
        ServiceProvider serviceMgr = ServiceManager.get(ServiceProvider.class);
        if (serviceMgr.getAppSession().hasPermission(29)) {
            if (info.getUserId() > 0 && !AppState.isBackground()) {
                startCountDown(info.getUserId());
            }
        }
    }

    private void startCountDown(long startSeconds) {
        NewCountDown countDown = new NewCountDown();
        countDown.start(startSeconds);
    }

    /**
     * 根据当前栈顶页面处理维护后的跳转
     */
    private void goLoginAfterMaintain(boolean sysMaintainThenGoLogin) {
        boolean background = AppState.isBackground();
        Logger.info(TAG, "系统维护：sysMaintainThenGoLogin " + sysMaintainThenGoLogin + background);
        Activity activity = BaseApp.gStack.getTopActivity();
        // With no top activity there is nothing to redirect, so the event is dropped.
        if (activity == null) {
            return;
        }

        // The next three branches apply only when the flag is true or the app is in the
        // foreground. With that condition, MainActivity is left alone, HallActivity gets
        // PlaceholderPair.UnusedPairB and LoginControllerNew gets UnusedPairA.
        if ((sysMaintainThenGoLogin || !background) && activity.getClass().getSimpleName().equals("MainActivity")) {
            Logger.info(TAG, "ShowMaintainUtil show sysMaintainThenGoLogin MainActivity:");
            return;
        }
        if ((sysMaintainThenGoLogin || !background) && activity.getClass().getSimpleName().equals("HallActivity")) {
            Logger.info(TAG, "ShowMaintainUtil show sysMaintainThenGoLogin HallActivity:");
            EventBus.post(new PlaceholderPair.UnusedPairB());
            return;
        }
        if ((sysMaintainThenGoLogin || !background) && activity.getClass().getSimpleName().equals("LoginControllerNew")) {
            Logger.info(TAG, "ShowMaintainUtil show sysMaintainThenGoLogin LoginControllerNew:");
            EventBus.post(new PlaceholderPair.UnusedPairA());
            return;
        }
        // Case by case, logout happens only when the flag is true or the app is in the foreground
        // and the top screen is none of the three names. For example, flag false in the background
        // returns here without logout.
        if ((!sysMaintainThenGoLogin && background) || activity.getClass().getSimpleName().equals("LoginControllerNew")) {
            return;
        }

        Logger.info(TAG, "ShowMaintainUtil show sysMaintainThenGoLogin LoginControllerNew_no: " + activity.getClass().getSimpleName());
        ServiceManager.get(UserComponent.class).getLoginManager().onLogout();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // 切后台到前台
        String session = ServiceManager.get(ServiceProvider.class).getAppSession().getAppInfo().getMessage();
        Logger.debug(TAG, " systemMaitain app--前台    background: " + AppState.isBackground());
        // Only a non-empty app info message triggers the check. It passes false, so the branches
        // depend on the foreground state alone.
        if (!TextUtil.isEmpty(session)) {
            goLoginAfterMaintain(false);
        }
    }

    @Override
    public void onBackground() {
        super.onBackground();
        Logger.debug(TAG, "systemMaitain app--后台");
    }
}
