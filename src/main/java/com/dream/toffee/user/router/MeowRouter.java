/*
 * Maps the "miwo" action from UserInit to one fixed path and copies three URI parameters into
 * extras under new names: playid becomes playerid, roomid becomes room_id and roomtype becomes
 * room_type.
 */
package com.dream.toffee.user.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.UriParams;
import com.dalvenix.core.router.action.RouterAction;

public class MeowRouter extends RouterAction {
    @Override
    protected String resolvePath(String action) {
        return "/user/ui/MeowControl";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
        postcard.
                withLong("playerid", UriParams.getLong(uri, "playid")).
                withLong("room_id", UriParams.getLong(uri, "roomid")).
                withInt("room_type", UriParams.getInt(uri, "roomtype"));
    }
}
