package com.qualara.social.login;

import android.app.Activity;
import android.content.Intent;

import com.qualara.social.api.base.SocialLoginApi;
import com.qualara.social.api.callback.LoginCallback;
import com.qualara.social.tecent.login.qq.LoginQQ;
import com.qualara.social.tecent.login.wx.LoginWX;

/**
 * Runs one social login at a time (5 QQ, 6 WeChat) and reports it to the callback set here.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private LoginCallback loginCallback;
    private SocialLoginApi current;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /** Starts the platform's login; nothing starts without a callback to report to. */
    public void login(Activity activity, int platform) {
        if (loginCallback == null) {
            return;
        }
        current = platform == 5 ? new LoginQQ() : new LoginWX();
        current.login(activity, loginCallback);
        current.signIn();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
