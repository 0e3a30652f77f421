package com.galdador.xhx.serviceapi.user.account;

import com.galdador.xhx.serviceapi.user.UserProfile;

public interface AccountService {

    void setLoggedIn(boolean isLoggedIn);

    boolean isLoggedIn();

    String getAccountKey();

    /**
     * Int code; LoginInfo.reset puts -1 in its own copy.
     */
    int getLoginType();

    boolean isFirstLogin();

    LoginInfo getLoginInfo();

    UserProfile getUser(long userId);

    UserRelation getRelation();

    UserAsset getAsset();

}
