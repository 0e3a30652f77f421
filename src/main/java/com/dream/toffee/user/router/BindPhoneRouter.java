/*
 * Sends the "bindphone" action registered in UserInit to the /common/ui/BindPhoneDialog route
 * whatever the action string is, adding enter_type 3 and isBindPhoneDialog true to the postcard.
 */
package com.dream.toffee.user.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.action.RouterAction;

public class BindPhoneRouter extends RouterAction {
    @Override
    protected String resolvePath(String action) {
        return "/common/ui/BindPhoneDialog";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
        postcard.withInt("enter_type", 3);
        postcard.withBoolean("isBindPhoneDialog", true);
    }
}
