package com.galdador.xhx.serviceapi.user.model;

/**
 * Messages of the login service to show as a toast.
 */
public class MessageEvents {

    public static class PasswordInfo extends LoginModels.PasswordInfo {
        public PasswordInfo(String message) { super(message); }
    }
}
