package com.qualara.social.api.base;

import android.app.Activity;
import android.content.Intent;

import com.qualara.social.api.callback.LoginCallback;

/**
 * One platform's login: login prepares it with the activity and callback, signIn starts it.
 */
public interface SocialLoginApi {
    void login(Activity activity, LoginCallback callback);

    void signIn();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
