/*
 * Handles WeChat login and share results: the auth code is passed straight to notifyAccessToken,
 * and the login and share callbacks come from the SocialManager singleton.
 */
package com.dream.toffee.wxapi;

import com.qualara.social.SocialManager;
import com.qualara.social.api.callback.LoginCallback;
import com.qualara.social.api.share.callback.SocialListener;
import com.qualara.social.tecent.login.wx.activity.WechatHandlerActivity;

/**
 * 微信登录与分享回调
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    protected void requestAccessToken(String authCode) {
        // No token exchange happens here; the code from WeChat is handed on unchanged.
        this.notifyAccessToken(authCode);
    }

    @Override
    protected LoginCallback getAuthCallback() {
        SocialManager helper = SocialManager.getInstance();
        return helper.getLoginManager().getLoginCallback();
    }

    @Override
    protected SocialListener getShareCallback() {
        SocialManager helper = SocialManager.getInstance();
        return helper.getApiRouter().getSocialListener();
    }
}
