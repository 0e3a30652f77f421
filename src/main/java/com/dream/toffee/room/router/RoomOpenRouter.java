/*
 * Routes any path to the room activity path without showing a dialog. Instead of adding extras, it
 * posts a marker event each time the postcard is filled.
 */
package com.dream.toffee.room.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.router.action.RouterAction;

public class RoomOpenRouter extends RouterAction {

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
        // The postcard and uri are left unchanged. Only the marker event is emitted.
        EventBus.post(new RoomEnterTypes.JumpRoomMarker());
    }
}
