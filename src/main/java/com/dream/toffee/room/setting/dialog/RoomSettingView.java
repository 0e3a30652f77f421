/*
 * Callbacks the presenter uses to pass the password reply and applied setting changes to the
 * settings dialog.
 */
package com.dream.toffee.room.setting.dialog;

import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

public interface RoomSettingView {

    void onPasswordSuccess(RoomEvents.PasswordSuccessEvent bean);
    void onSettingSuccess(RoomEvents.SettingSuccessEvent bean);
}
