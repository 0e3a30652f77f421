/*
 * Resolves any URL to the YuleMoreActivity route path; fillPostcard adds no extras of its own, so
 * that screen relies on its own defaults.
 */
package com.dream.toffee.hall.hall.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.action.RouterAction;

public class YuleMoreRouter extends RouterAction {

    @Override
    protected String resolvePath(String url) {
        return "/hall/YuleMoreActivity";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
    }
}
