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
        private boolean a = false;
        private String b;

        /**
         * The one-argument form always leaves a false. Use the two-argument form to set it.
         */
        public PasswordInfo(String b) {
            this.a = false;
            this.b = b;
        }

        public PasswordInfo(boolean a, String b) {
            this.a = a;
            this.b = b;
        }

        public boolean isLong() {
            return this.a;
        }

        public String getMessage() {
            return this.b;
        }
    }
}
