/*
 * Router action for system messages: it always resolves to the SysMsgController path and adds
 * nothing to the postcard.
 */
package com.dream.toffee.im.router;

import android.net.Uri;

import com.dalvenix.core.router.action.RouterAction;

public class SysMsgRouter extends RouterAction {
    @Override
    protected String resolvePath(String action) {
        return "/im/ui/SysMsgController";
    }

    @Override
    protected void fillPostcard(com.alibaba.android.arouter.facade.Postcard postcard, Uri uri) {
    }
}
