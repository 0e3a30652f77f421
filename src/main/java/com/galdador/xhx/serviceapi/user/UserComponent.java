/*
 * Declares the user module's entry point, which hands out its login listener, account session and
 * basic-info manager.
 */
package com.galdador.xhx.serviceapi.user;

import com.galdador.xhx.serviceapi.user.avatar.UserBasicManager;
import com.galdador.xhx.serviceapi.user.account.AccountService;

/**
 * 用户模块的管理器入口
 */
public interface UserComponent {
    UserEventListener getLoginManager();

    AccountService getUserSession();

    UserBasicManager getUserBasicMgr();
}
