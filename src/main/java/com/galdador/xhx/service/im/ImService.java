/*
 * Service that owns the IM cache and manager. onStart() builds one ImSession, hands it to a new
 * ImBasicManager and starts the SDK, and the getters expose both. Login and logout are passed on
 * to the manager.
 */
package com.galdador.xhx.service.im;

import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.FriendCache;
import com.galdador.xhx.serviceapi.im.ImCore;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class ImService extends BaseService implements ImProvider {

    private FriendCache mIImSession;
    private ImCore mImBasicMgr;

    @Override
    public void onStart(ManagedService... apis) {
        super.onStart(apis);
        mIImSession = new ImSession();
        mImBasicMgr = new ImBasicManager(mIImSession);
        mImBasicMgr.start();
    }

    @Override
    public ImCore getIImBasicMgr() {
        return mImBasicMgr;
    }

    @Override
    public FriendCache getIImSession() {
        return mIImSession;
    }

    @Override
    public void onLogin() {
        super.onLogin();
        // The numeric user id becomes the IM identity as a string; the friendship controller
        // starts right after login is requested.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the service handler and needs non-null user info. setCurrentUser() only
                // starts the login, so the ops calls below can run before it finishes.
                ImService.this.getIImBasicMgr().setCurrentUser("" + ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId());
                ImService.this.mImBasicMgr.getBasicOps().start();
                ImService.this.mImBasicMgr.getSysMsgOps().resetSysMsgs();
            }
        });
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // The cache is cleared right away, so it may already be empty before the logout result is
        // posted.
        this.mImBasicMgr.reset();
        this.mIImSession.clear();
    }
}
