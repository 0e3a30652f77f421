/*
 * Service entry point that wires the user module when it starts, creating one UserSession shared
 * by UserBasicMgr, LoginServiceImpl and PushDispatcher. All fields are created in onStart, so
 * onStart must run before any lifecycle callback or getter. onLogin queries the profile and then
 * lets UserBasicMgr run its own login steps, and onLogout forwards to it.
 */
package com.galdador.xhx.service.user;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.galdador.xhx.service.user.action.PushDispatcher;
import com.galdador.xhx.service.user.login.LoginServiceImpl;
import com.galdador.xhx.service.user.session.UserSession;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserConstants;
import com.galdador.xhx.serviceapi.user.UserEventListener;
import com.galdador.xhx.serviceapi.user.avatar.UserBasicManager;
import com.galdador.xhx.serviceapi.user.account.AccountService;

public class UserService extends BaseService implements UserComponent {

    private UserEventListener mLoginManager;
    private UserBasicMgr mUserBasicMgr;
    private PushDispatcher mUserPush;
    private UserSession mUserSession;

    @Override
    public void onStart(ManagedService... managedServices) {
        super.onStart(managedServices);
        mUserSession = new UserSession();
        mUserBasicMgr = new UserBasicMgr(mUserSession);
        mLoginManager = new LoginServiceImpl(mUserSession);
        mUserPush = new PushDispatcher(mUserSession);
        // The cast holds because mLoginManager was assigned a LoginServiceImpl on the line above;
        // the dispatcher uses it as its session-kick handler.
        mUserPush.setSessionKickHandler((LoginServiceImpl) mLoginManager);
        mUserPush.setUserModule(mUserBasicMgr);
        // Push listeners are registered last, after the kick handler and the user module have been
        // set on the dispatcher.
        mUserPush.registerPushListeners();
    }

    @Override
    public void onLogin() {
        super.onLogin();
        Logger.info(UserConstants.TAG_SERVICE,  " service login ");
        if (mLoginManager != null && mUserBasicMgr != null) {
            // Queries with the fixed argument 6 and the id of the session's current profile.
            mUserBasicMgr.getProfileManager().queryUserInfo(6, mUserSession.getProfile().getId());
        }
        mUserBasicMgr.onLogin();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        mUserBasicMgr.onLogout();
    }

    @Override
    public void onForeground() {
        super.onForeground();
    }

    @Override
    public UserEventListener getLoginManager() {
        return mLoginManager;
    }

    @Override
    public UserBasicManager getUserBasicMgr() {
        return mUserBasicMgr;
    }

    @Override
    public AccountService getUserSession() {
        return this.mUserSession;
    }
}
