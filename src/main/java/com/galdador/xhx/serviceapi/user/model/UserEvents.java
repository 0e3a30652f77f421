package com.galdador.xhx.serviceapi.user.model;

/**
 * Messages of the user's services to show as a toast.
 */
public class UserEvents {

    public static class PasswordInfo extends LoginModels.PasswordInfo {
        public PasswordInfo(String message) { super(message); }
    }
}
