/*
 * Routes to the room activity without a dialog, then enters a room taken from the uri. perform
 * stores the request so fillPostcard can report arrival through the request's navigation callback.
 * After that it resolves the room id and hands it to RoomEnterService.
 */
package com.dream.toffee.room.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dalvenix.core.router.RouterRequest;
import com.dalvenix.core.router.UriParams;
import com.dalvenix.core.router.action.RouterAction;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class RoomViewRouter extends RouterAction {

    /**
     * Holds the request from the latest perform. It is cleared after arrival is reported, so the
     * callback fires at most once per stored request.
     */
    private RouterRequest routeCallback;

    @Override
    public void perform(RouterRequest request) {
        // The request is stored before super.perform so it is already available if fillPostcard
        // runs during that call.
        this.routeCallback = request;
        super.perform(request);
    }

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
        // Arrival is reported before the room is entered. The request is cleared only in this
        // branch, so a request without a callback stays stored.
        if (routeCallback != null && routeCallback.getNavigationCallback() != null) {
            routeCallback.getNavigationCallback().onArrival(postcard);
            routeCallback = null;
        }
        // links spell the key roomid or roomId
        long roomId = UriParams.getLong(uri, uri.getQueryParameter("roomid") != null ? "roomid" : "roomId");
        // 未指定房间时进入自己的房间
        long id = roomId == 0 ? ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId() : roomId;
        // The room is entered here rather than through the postcard, which receives no extras.
        ServiceManager.getService(RoomEnterService.class).enterRoom(id);
    }
}
