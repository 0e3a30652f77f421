/*
 * Saves the password from each room info into shared preferences under a key built from the
 * signed-in user's id and the room id.
 */
package com.galdador.xhx.service.room.activity;

import app.proto2.RoomProtos2;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.PreferenceUtil;
import com.galdador.xhx.serviceapi.room.callback.NameLookup;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class RoomPasswordSaver extends BaseRoomService implements NameLookup {

    @Override
    public void onRoomInfo(RoomProtos2.RoomInfo roomInfo) {
        super.onRoomInfo(roomInfo);
        PreferenceUtil.getInstance(AppConfig.context).putString(buildPasswordKey(getRoom().getRoomInfo().getRoomId()), roomInfo.password);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public String getNameById(long fromId) {
        return "";
    }

    private String buildPasswordKey(long roomId) {
        // The parts are joined with no separator; for example user 12 in room 345 gives
        // "ROOM_PLAYER_PWD12345".
        return String.format("%s%d%d", "ROOM_PLAYER_PWD", getUserId(), roomId);
    }

    private long getUserId() {
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
    }
}
