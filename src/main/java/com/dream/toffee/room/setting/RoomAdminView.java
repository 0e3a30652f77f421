/*
 * Callbacks through which AdminPresenter delivers admin-list and admin-change events to the
 * screen.
 */
package com.dream.toffee.room.setting;

import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

public interface RoomAdminView {

    void showAdminList(RoomEvents.AdminListEvent event);

    void onAdminChanged(RoomEvents.AdminChangeEvent event);
}
