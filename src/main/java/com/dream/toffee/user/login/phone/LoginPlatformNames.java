/*
 * Holds a fixed map from the platform codes 1 and 2 to their display names, filled in the
 * constructor, and keeps the given context alongside.
 */
package com.dream.toffee.user.login.phone;

import android.content.Context;

import java.util.HashMap;

public class LoginPlatformNames {
    private HashMap<Integer, String> platformNames = new HashMap<>();
    private Context context;


    public LoginPlatformNames(Context context) {
        initPlatformNames();
        this.context = context;
    }

    private void initPlatformNames() {
        platformNames.put(1, "微信");
        platformNames.put(2, "QQ");
    }
}
