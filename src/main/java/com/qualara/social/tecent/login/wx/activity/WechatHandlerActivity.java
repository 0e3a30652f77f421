/*
 * Receives the responses WeChat sends back to the app and turns them into login or share
 * callbacks. onCreate and onNewIntent pass the incoming intent to the WeChat API, which calls
 * onResp. A successful auth response carries a code that is exchanged for a token by calling the
 * WeChat token URL through WeChatRequest. Share responses map straight to success, cancel or
 * failure. The token reply is handled by a static handler, which parses the JSON and calls
 * notifyLoginResult if the activity still exists. Subclasses supply the login and share callbacks
 * through the two abstract getters.
 */
package com.qualara.social.tecent.login.wx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.qualara.social.api.callback.LoginCallback;
import com.qualara.social.api.callback.LoginResult;
import com.qualara.social.api.callback.SocialError;
import com.qualara.social.api.share.SocialApiConfig;
import com.qualara.social.api.share.callback.ShareError;
import com.qualara.social.api.share.callback.SocialListener;
import com.qualara.social.api.util.RoomPresenter;
import com.qualara.social.api.util.WeChatRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created without the signature check and never registered here; it is used only to dispatch
     * incoming intents.
     */
    private IWXAPI wxApi;
    /**
     * Holds the activity only weakly, so a token reply that arrives after the activity is gone is
     * parsed but not delivered.
     */
    private AuthResultHandler authHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, RoomPresenter.getWxAppId(this), false);
        authHandler = new AuthResultHandler(this);
        // An exception while handling the launch intent is printed and swallowed.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            // 1: auth response, 2: share response
            if (baseResp.getType() == 1) {
                handleAuthResp(baseResp);
            } else if (baseResp.getType() == 2) {
                handleShareResp(baseResp);
            }
        }
        // The activity finishes after every response, including a null one or one of an unknown
        // type.
        finish();
    }

    private void handleAuthResp(@NonNull BaseResp resp) {
        LoginCallback callback = getAuthCallback();
        // Without a login callback the response is dropped, and no token request is made.
        if (callback == null) {
            Log.e("social_login", "social login callback is null.");
            return;
        }
        // For example, errCode 0 leads to the code exchange, -2 to onCancel, and any other value,
        // such as -4, to a failure with code -3.
        switch (resp.errCode) {
            case -2:
                callback.onCancel();
                break;
            case 0:
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                String code = authResp.code;
                requestAccessToken(code);
                break;
            default:
                SocialError error = new SocialError(6,
                        -3, "Wechat login authorization failed.");
                callback.onFailure(error);
                break;
        }
    }

    protected void handleShareResp(@NonNull BaseResp resp) {
        SocialListener callback = getShareCallback();
        // Share results without a listener are ignored silently, unlike auth results, which are
        // logged.
        if (callback == null) {
            return;
        }
        // The same errCode mapping as for auth: -2 cancels, 0 succeeds, and any other value fails.
        switch (resp.errCode) {
            case -2:
                callback.onCancel(SocialApiConfig.WECHAT);
                break;
            case 0:
                callback.onSuccess(SocialApiConfig.WECHAT);
                break;
            default:
                callback.onFailure(SocialApiConfig.WECHAT, new ShareError("Wechat share failed."));
                break;
        }
    }

    protected void requestAccessToken(String code) {
        String tokenUrl = buildTokenUrl(code);
        // Message code 1 is the only case AuthResultHandler acts on.
        WeChatRequest.request(authHandler, tokenUrl, 1);
    }

    protected String buildTokenUrl(String code) {
        // The app id, app secret and auth code fill the query in that order.
        return String.format("https://api.weixin.qq.com/sns/oauth2/access_token?" +
                        "appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                RoomPresenter.getWxAppId(this), RoomPresenter.getWxAppSecret(this), code);
    }

    protected void notifyAccessToken(String resultString) {
        LoginCallback callback = getAuthCallback();
        if (callback != null) {
            // Reports the raw reply string in the token position, with platform id 6 and empty
            // strings in the other fields.
            LoginResult loginResult = LoginResult.create(6, "", resultString, "", "", "");
            callback.onSuccess(loginResult);
        }
    }

    /**
     * Called from AuthResultHandler once the token reply has been parsed; 6 is the WeChat platform
     * id used elsewhere.
     */
    protected void notifyLoginResult(String openId, String token, String refreshToken,
                                     String expiresIn, String scope) {
        LoginCallback callback = getAuthCallback();
        if (callback != null) {
            LoginResult loginResult = LoginResult.create(
                    6, openId, token, refreshToken, expiresIn, scope);
            callback.onSuccess(loginResult);
        }
    }

    /**
     * May return null; handleAuthResp and both notify methods then skip the callback.
     */
    protected abstract LoginCallback getAuthCallback();

    /**
     * May return null, in which case share responses are ignored.
     */
    protected abstract SocialListener getShareCallback();

    private static class AuthResultHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while the token request is in flight.
         */
        private WeakReference<WechatHandlerActivity> activityRef;

        private AuthResultHandler(WechatHandlerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    try {
                        String resultString = bundle.getString("result");
                        // Malformed JSON or a missing key throws JSONException, which is only
                        // logged, so the login callback receives no result.
                        JSONObject jsonObject = new JSONObject(resultString);
                        String openId = jsonObject.getString("openid");
                        String token = jsonObject.getString("access_token");
                        String refreshToken = jsonObject.getString("refresh_token");
                        // The expiry is not read from the reply; an empty string is passed on
                        // instead.
                        String expiresIn = "";
                        String scope = jsonObject.getString("scope");
                        WechatHandlerActivity activity = activityRef.get();
                        // If the activity has been collected, the parsed result is dropped.
                        if (activity != null) {
                            activity.notifyLoginResult(openId, token, refreshToken, expiresIn, scope);
                        }
                    } catch (JSONException e) {
                        Log.e("social_login_Wechat", e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
