package com.galdador.xhx.serviceapi.user.event;

import com.galdador.xhx.serviceapi.user.model.LoginModels;

/**
 * Messages of the login screens to show as a toast.
 */
public class LoginEvents {

    public static class PasswordInfo extends LoginModels.PasswordInfo {
        public PasswordInfo(String message) { super(message); }
    }
}
