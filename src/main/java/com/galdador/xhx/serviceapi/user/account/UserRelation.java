/*
 * Queries block, follow and online state by player id, and whether the data is ready.
 */
package com.galdador.xhx.serviceapi.user.account;

public interface UserRelation
{
    boolean isReady();

    boolean isBlocked(long blacker, long blacked);

    boolean isFollowing(long player, long star);

    boolean isOnline(long id);

}
