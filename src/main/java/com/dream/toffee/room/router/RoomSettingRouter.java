/*
 * Routes any incoming path to the room settings activity. shouldShowDialog keeps the base class
 * default.
 */
package com.dream.toffee.room.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.action.RouterAction;

public class RoomSettingRouter extends RouterAction {

    @Override
    protected String resolvePath(String path) {
        return "/room/roomSettings/RoomSettingActivity";
    }

    /**
     * Nothing is copied from the uri, so the opened screen gets no extras from the link.
     */
    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
    }
}
