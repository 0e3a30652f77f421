/*
 * Signs a user in with QQ through the Tencent SDK and reports the result to the LoginCallback held
 * by the base class. login creates a fresh Tencent instance from the app id in RoomPresenter and
 * builds the UI listener once. signIn then starts the SDK login with scope "all", and the host
 * must forward onActivityResult so that the result reaches that listener. On completion the
 * listener reads the access token, expiry and open id from the returned JSON, stores them on the
 * Tencent instance and reports success.
 */
package com.qualara.social.tecent.login.qq;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qualara.social.api.base.AbstractSocialLogin;
import com.qualara.social.api.callback.LoginCallback;
import com.qualara.social.api.callback.LoginResult;
import com.qualara.social.api.callback.SocialError;
import com.qualara.social.api.util.RoomPresenter;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class LoginQQ extends AbstractSocialLogin {

    /**
     * Recreated on every login call; signIn uses it without a null check, so login must have run
     * with a live activity first.
     */
    private Tencent tencent;
    private IUiListener uiListener;

    @Override
    public void login(Activity activity, LoginCallback callback) {
        super.login(activity, callback);
        createTencent();
        initListener();
    }

    // Platform id 5 stands for QQ
    private void initListener() {
        // Built only once per object; later login calls keep the same listener, which reads the
        // callback field when it fires and so reports to the latest callback.
        if (uiListener == null) {
            uiListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    // A null result is reported as a failure with code -1 rather than being
                    // dropped.
                    if (o == null) {
                        if (callback != null) {
                            callback.onFailure(new SocialError(5, -1, "qq platform return null!"));
                        }
                    } else {
                        JSONObject jsonObject = (JSONObject) o;
                        String token;
                        String openId;
                        try {
                            // All three keys are read before anything is stored, so a missing key
                            // throws before the Tencent instance is changed.
                            token = jsonObject.getString("access_token");
                            String expires = jsonObject.getString("expires_in");
                            openId = jsonObject.getString("openid");
                            tencent.setAccessToken(token, expires);
                            tencent.setOpenId(openId);
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(new SocialError(5, -1, "qq platform parse error: " + e.getMessage()));
                            }
                            // Returning here keeps a failed parse from also reporting success.
                            return;
                        }
                        if (callback != null) {
                            // Success carries the open id and token; the expiry is kept only on
                            // the Tencent instance, and the last two fields are empty strings.
                            callback.onSuccess(LoginResult.of(5, openId, token, "", ""));
                        }
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (callback != null) {
                        // The SDK's own error code and message are passed on unchanged.
                        callback.onFailure(new SocialError(5, uiError.errorCode, uiError.errorMessage));
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            };
        }
    }

    private void createTencent() {
        Activity activity = activityRef.get();
        if (activity == null) {
            // With no activity, tencent keeps its previous value, which is null on the first
            // login.
            Log.e(tag, "sign in: activity must not null");
            return;
        }
        tencent = Tencent.createInstance(RoomPresenter.getQqAppId(activity), activity);
    }

    @Override
    public void signIn() {
        Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(tag, "sign in: activity must not null");
            return;
        }
        tencent.login(activity, "all", uiListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: request code of the QQ login activity
        if (requestCode == 11101) {
            // Other request codes are ignored, so results meant for other screens never reach the
            // QQ listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }
}
