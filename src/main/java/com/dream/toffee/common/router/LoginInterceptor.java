/*
 * Holds ARouter navigation to screens that need a signed-in user until a login completes. process
 * lets green-channel postcards, and any postcard while the session has a non-empty account key,
 * continue at once. Otherwise it parks the postcard and its callback in fields and opens the login
 * screen. When EventBus delivers a NameResult tagged "loginInterceptor", loginSuccessOk resumes
 * the parked navigation once and clears the fields. Only one request is held at a time, so a
 * second blocked navigation before login overwrites the parked one.
 */
package com.dream.toffee.common.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录拦截器
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    private static final String TAG = LoginInterceptor.class.getName();
    private InterceptorCallback pendingCallback;
    private Postcard pendingPostcard;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        try {
            // The login route below is built with greenChannel, so it passes straight through this
            // branch instead of looping back into the login path.
            boolean greenChannel = postcard.isGreenChannel();
            if (!greenChannel) {//只拦截需要登录的界面
                UserComponent service = ServiceManager.getService(UserComponent.class);
                String accessToken = service.getUserSession().getAccountKey();
                // A null or empty account key counts as not logged in.
                if (!TextUtils.isEmpty(accessToken)) {//已经登录
                    Logger.i(TAG, " process--onContinue");
                    callback.onContinue(postcard);
                } else {//去登录
                    // The navigation stays suspended: neither onContinue nor onInterrupt is called
                    // until loginSuccessOk sees the matching event.
                    pendingCallback = callback;
                    pendingPostcard = postcard;
                    // FLAG_ACTIVITY_NEW_TASK lets the login screen start even when the navigation
                    // has no activity context.
                    ARouter.getInstance()
                            .build("/login/home/LoginController")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .withString("from","intercepot")
                            .navigation();
                }
            } else {
                Logger.i(TAG, " process--onContinue");
                callback.onContinue(postcard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        Logger.i(TAG,  TAG + " has init.");
        // Registration lets loginSuccessOk receive login results, so init must run before any
        // parked request can be resumed.
        EventBus.register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessOk(AccountResults.NameResult event){
        if (pendingCallback != null && pendingPostcard != null
                && "loginInterceptor".equals(event.getTag())) {
            // The fields are copied and cleared before onContinue, so a repeat event, or a new
            // interception during that call, cannot resume the same postcard twice.
            InterceptorCallback callback = pendingCallback;
            Postcard postcard = pendingPostcard;
            pendingCallback = null;
            pendingPostcard = null;
            callback.onContinue(postcard);
        }
    }

}
