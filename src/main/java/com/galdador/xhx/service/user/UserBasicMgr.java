/*
 * Builds each user sub-API once around one shared UserSession and hands it out through the
 * UserBasicManager getters, so each getter returns the same object on every call. UserInfoManager,
 * SmsCodeAction, SettingAction and ProfileAction receive the session through attachSession, and
 * HistoryAccountManager through its constructor. Several getters return implementations with
 * unrelated names, for example getUserInfoApi returns the NoOpListener. onLogin and onLogout are
 * driven by the owning service.
 */
package com.galdador.xhx.service.user;

import com.galdador.xhx.service.user.action.HistoryAccountManager;
import com.galdador.xhx.service.user.action.LogUploadService;
import com.galdador.xhx.service.user.action.ModerationAction;
import com.galdador.xhx.service.user.action.NiceIdAction;
import com.galdador.xhx.service.user.action.NoOpListener;
import com.galdador.xhx.service.user.action.PictureSaver;
import com.galdador.xhx.service.user.action.ProfileAction;
import com.galdador.xhx.service.user.action.SettingAction;
import com.galdador.xhx.service.user.action.SmsCodeAction;
import com.galdador.xhx.service.user.action.UserInfoManager;
import com.galdador.xhx.service.user.extra.UserPlaceholder;
import com.galdador.xhx.service.user.session.UserSession;
import com.galdador.xhx.serviceapi.user.avatar.AvatarCallback;
import com.galdador.xhx.serviceapi.user.avatar.HistoryAccountApi;
import com.galdador.xhx.serviceapi.user.avatar.ModerationApi;
import com.galdador.xhx.serviceapi.user.avatar.NiceIdCtrl;
import com.galdador.xhx.serviceapi.user.avatar.ProfileManager;
import com.galdador.xhx.serviceapi.user.avatar.SmsApi;
import com.galdador.xhx.serviceapi.user.avatar.UserBasicManager;
import com.galdador.xhx.serviceapi.user.avatar.UserFeedbackApi;
import com.galdador.xhx.serviceapi.user.avatar.UserInfoApi;

public class UserBasicMgr implements UserBasicManager {

    private UserSession session;

    private UserInfoManager accountAction;
    private SmsCodeAction smsAction;
    private SettingAction settingAction;
    private ProfileAction profileAction;
    private UserFeedbackApi reportAction;
    private NoOpListener noOpListener;
    private UserPlaceholder placeholder;
    private ModerationAction moderationAction;
    private PictureSaver userInfoAction;
    private final HistoryAccountManager heartbeat;
    private final NiceIdCtrl niceIdAction = new NiceIdAction();

    public UserBasicMgr(UserSession session) {
        this.session = session;

        accountAction = new UserInfoManager();
        smsAction = new SmsCodeAction();
        settingAction = new SettingAction();
        profileAction = new ProfileAction();

        // Attached straight after construction, so every module shares the session before any
        // getter can hand it out.
        accountAction.attachSession(session);
        smsAction.attachSession(session);
        settingAction.attachSession(session);
        profileAction.attachSession(session);

        placeholder = new UserPlaceholder();
        reportAction = new LogUploadService();
        noOpListener = new NoOpListener();
        moderationAction = new ModerationAction();
        heartbeat = new HistoryAccountManager(this.session);
        userInfoAction = new PictureSaver();
    }

    @Override
    public UserInfoApi getUserInfoApi() {
        // Every method of the returned object has an empty body, so calls through this API have no
        // effect.
        return noOpListener;
    }

    @Override
    public HistoryAccountApi getHistoryAccountApi() {
        return heartbeat;
    }

    @Override
    public ProfileManager getProfileManager() {
        // The profile API is the same UserInfoManager that onLogin uses to fetch privacy and audit
        // data.
        return accountAction;
    }

    @Override
    public UserFeedbackApi getUserFeedbackApi() {
        return reportAction;
    }

    @Override
    public SmsApi getSmsApi() {
        return smsAction;
    }

    @Override
    public ModerationApi getModerationApi() {
        return moderationAction;
    }

    @Override
    public AvatarCallback getAvatarCallback() {
        return userInfoAction;
    }

    @Override
    public NiceIdCtrl getNiceIdCtrl() {
        return niceIdAction;
    }

    /**
     * The history manager is told of the login first, then the account module fetches the privacy
     * setting (argument false) and the audit detail.
     */
    public void onLogin() {
        heartbeat.onLogin();
        accountAction.getPrivacySetting(false);
        accountAction.getUserAuditDetail2();
    }

    public void onLogout() {
        // The history manager's clearAccounts is the only work done on logout.
        heartbeat.clearAccounts();
    }
}
