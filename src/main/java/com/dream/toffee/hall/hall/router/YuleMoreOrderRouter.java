/*
 * Maps every URL to the order "more" screen's route path, and fillPostcard adds no extras of its
 * own to the postcard.
 */
package com.dream.toffee.hall.hall.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.action.RouterAction;

public class YuleMoreOrderRouter extends RouterAction {

    @Override
    protected String resolvePath(String s) {
        return "/hall/YuleMoreOrderActivity";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
    }
}
