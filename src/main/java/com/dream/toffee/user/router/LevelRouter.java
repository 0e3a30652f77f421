/*
 * Maps the "level" action from UserInit to one fixed ARouter path whatever the action string is,
 * and adds no extras from the URI.
 */
package com.dream.toffee.user.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.action.RouterAction;

public class LevelRouter extends RouterAction {
    @Override
    protected String resolvePath(String action) {
        return "/user/ui/LevelConroller";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {

    }
}
