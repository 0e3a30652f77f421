/*
 * Maps any URL, whatever it contains, to the hall screen's route path; fillPostcard adds no extras
 * of its own.
 */
package com.dream.toffee.hall.hall.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.action.RouterAction;

public class HallRouter extends RouterAction {
    @Override
    protected String resolvePath(String url) {
        return "/hall/HallActivity";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
    }
}
