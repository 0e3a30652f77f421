/*
 * Maps the "setting" action from UserInit to one fixed settings path whatever the action string
 * is, with no extras.
 */
package com.dream.toffee.user.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.action.RouterAction;

public class SettingRouter extends RouterAction {
    @Override
    protected String resolvePath(String action) {
        return "/user/ui/setting/SetActivity";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {

    }
}
