/*
 * Singleton facade of the social SDK: it hands out the LoginManager and ApiRouter singletons and
 * owns a background HandlerThread with a handler bound to its looper.
 */
package com.qualara.social;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.qualara.social.core.ApiRouter;
import com.qualara.social.login.LoginManager;

import java.lang.ref.WeakReference;

/**
 * 用户体系 SDK 门面类
 */
public class SocialManager {

    /**
     * Started in the constructor, so it runs from the first getInstance call on.
     */
    private HandlerThread thread = new HandlerThread("social_thread");
    private Handler handler;

    private SocialManager() {
        thread.start();
        handler = new SocialHandler(this, thread.getLooper());
    }

    private static class InstanceHolder {
        /**
         * Built on first access to the holder class; class initialization makes this lazy and
         * thread-safe.
         */
        private final static SocialManager instance = new SocialManager();
    }

    public static SocialManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 登录
     * */
    public LoginManager getLoginManager(){
        return LoginManager.getInstance();
    }

    public ApiRouter getApiRouter(){
        return ApiRouter.getInstance();
    }


    private static class SocialHandler extends Handler {
        /**
         * Weak so the handler does not keep the manager strongly reachable.
         */
        private WeakReference<SocialManager> managerRef;

        private SocialHandler(@NonNull SocialManager manager, Looper looper) {
            super(looper);
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
