/*
 * Starts a WeChat sign-in through the WeChat open SDK. login creates and registers the API object
 * with the app id from RoomPresenter. signIn then checks that WeChat is installed and sends an
 * auth request with the configured scope and state. The result is not handled in this class, and
 * onActivityResult is left empty.
 */
package com.qualara.social.tecent.login.wx;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qualara.social.api.base.AbstractSocialLogin;
import com.qualara.social.api.callback.LoginCallback;
import com.qualara.social.api.callback.SocialError;
import com.qualara.social.api.util.RoomPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginWX extends AbstractSocialLogin {
    /**
     * Stays null if login ran without a live activity; signIn then only logs.
     */
    private IWXAPI wxApi;

    @Override
    public void login(Activity activity, LoginCallback callback) {
        super.login(activity, callback);
        initApi();
    }

    private void initApi() {
        Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(tag, "init: activity must not null");
            return;
        }
        String appId = RoomPresenter.getWxAppId(activity);
        // The third argument turns on the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(activity, appId, true);
        wxApi.registerApp(appId);
    }

    @Override
    public void signIn() {
        if (wxApi == null) {
            Log.e(tag, "signIn: mWxApi is null!");
            return;
        }
        // A missing app is reported through the callback with code -2, and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            if (callback != null) {
                // Platform id 6 stands for WeChat
                callback.onFailure(new SocialError(6, -2,
                        "WeChat is not installed!"));
            }
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(tag, "init: activity must not null");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = RoomPresenter.getWxScope(activity);
        req.state = RoomPresenter.getWxState(activity);
        // The SDK hands the request to WeChat; no result is returned to this method.
        wxApi.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
