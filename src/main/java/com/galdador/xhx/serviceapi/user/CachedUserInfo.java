package com.galdador.xhx.serviceapi.user;

/**
 * A player's info as the user info manager caches it.
 */
public class CachedUserInfo {
}
