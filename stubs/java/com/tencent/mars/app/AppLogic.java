// Stand-in for Tencent Mars AppLogic (native, not served): only the account info the app passes on.
package com.tencent.mars.app;

public class AppLogic {
    public static class AccountInfo {
        public long uin;
        public String userName;

        public AccountInfo(long uin, String userName) {
            this.uin = uin;
            this.userName = userName;
        }
    }
}
