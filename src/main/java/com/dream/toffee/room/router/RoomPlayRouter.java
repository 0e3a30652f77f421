package com.dream.toffee.room.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.router.UriParams;
import com.dalvenix.core.router.action.RouterAction;

public class RoomPlayRouter extends RouterAction {

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override
    protected String resolvePath(String path) {
        return "/room/RoomView/RoomActivity";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
        // A room-entry event is posted with the player's id, its key spelt playerid or playerId. The
        // postcard itself is left unchanged.
        String key = uri.getQueryParameter("playerid") != null ? "playerid" : "playerId";
        RoomEnterTypes.RoomEnterEvent event = new RoomEnterTypes.RoomEnterEvent(UriParams.getLong(uri, key), true);
        EventBus.post(event);
    }
}
