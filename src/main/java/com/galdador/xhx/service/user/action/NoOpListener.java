/*
 * Implements UserInfoApi with empty methods, so refresh, the queries and clear all return at once
 * and have no effect.
 */
package com.galdador.xhx.service.user.action;

import com.galdador.xhx.serviceapi.user.avatar.UserInfoApi;

public class NoOpListener implements UserInfoApi {

    @Override
    public void refresh() {

    }

    @Override
    public void queryUsers(long[] userIds) {

    }

    @Override
    public void queryUser(long userId) {

    }

    @Override
    public void clear() {

    }
}
