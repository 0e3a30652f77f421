package com.galdador.xhx.serviceapi.user;

/**
 * Log tags of the user service.
 */
public class UserConstants {
    public static final String TAG_USER = "UserService";
    public static final String TAG_SERVICE = "UserService_service";
}
