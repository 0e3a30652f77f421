package com.galdador.xhx.serviceapi.user;

/**
 * Log tags of the user info manager.
 */
public class UserLogTags {
    public static final String TAG = "UserInfoManager";
    public static final String TAG_DETAIL = "UserInfoManager_detail";
}
