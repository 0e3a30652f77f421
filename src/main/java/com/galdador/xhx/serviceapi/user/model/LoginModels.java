package com.galdador.xhx.serviceapi.user.model;

/**
 * 登录的模块类
 */
public class LoginModels {
    public LoginModels() {
    }

    /**
     * Same class name as com.galdador.xhx.serviceapi.user.LoginModels, but in a different package.
     */
    public static class PasswordInfo {
        private boolean longToast = false;
        private String message;

        /**
         * The one-argument form always leaves longToast false. Use the two-argument form to set it.
         */
        public PasswordInfo(String message) {
            this.longToast = false;
            this.message = message;
        }

        public PasswordInfo(boolean longToast, String message) {
            this.longToast = longToast;
            this.message = message;
        }

        public boolean isLong() {
            return this.longToast;
        }

        public String getMessage() {
            return this.message;
        }
    }
}
