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

    /**
     * The logged-in player's own profile, which is the asset; callers reach it under each of
     * these names.
     */
    default UserAsset getUserInfo() {
        return getAsset();
    }

    default UserAsset getMasterInfo() {
        return getAsset();
    }

    default UserAsset getMasterProfile() {
        return getAsset();
    }

    default UserAsset getSelfInfo() {
        return getAsset();
    }

    default UserAsset getMyInfo() {
        return getAsset();
    }
}
