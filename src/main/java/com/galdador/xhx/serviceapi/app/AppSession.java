/*
 * Declares what callers may ask of the app session: login state, device and profile data, a
 * permission check by position, and the shared AppInfo.
 */
package com.galdador.xhx.serviceapi.app;

import com.galdador.xhx.serviceapi.app.bean.DeviceBean;

import app.proto2.RoomProtos;

public interface AppSession
    {
        boolean isLoggedIn();

        DeviceBean getDeviceBean();

        RoomProtos.MediaItem getProfile();

        boolean hasPermission(int position);

        void setEnabled(boolean enabled);

        void setPosition(int position, int type);

        AppInfo getAppInfo();
    }
