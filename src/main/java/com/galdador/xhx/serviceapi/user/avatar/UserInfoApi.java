/*
 * Contract for fetching player info by one id or many, refreshing it and clearing it.
 */
package com.galdador.xhx.serviceapi.user.avatar;

/**
 * Player info queries.
 */
public interface UserInfoApi {

    void refresh();

    void queryUsers(long[] userIds);

    void queryUser(long userId);

    void clear();
}
