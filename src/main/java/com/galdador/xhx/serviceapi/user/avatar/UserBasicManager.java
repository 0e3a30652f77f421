/*
 * Single entry point from which callers fetch every user-related service; it holds no state and
 * leaves creating the services to implementations.
 */
package com.galdador.xhx.serviceapi.user.avatar;

/**
 * The user module's sub-managers, one accessor each.
 */
public interface UserBasicManager {

    UserInfoApi getUserInfoApi();

    HistoryAccountApi getHistoryAccountApi();

    ProfileManager getProfileManager();

    UserFeedbackApi getUserFeedbackApi();

    SmsApi getSmsApi();

    ModerationApi getModerationApi();

    AvatarCallback getAvatarCallback();

    NiceIdCtrl getNiceIdCtrl();
}
