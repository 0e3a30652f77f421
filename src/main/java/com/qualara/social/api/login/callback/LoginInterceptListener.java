package com.qualara.social.api.login.callback;

/**
 * Asked before a social login starts; true stops it.
 */
public interface LoginInterceptListener {
    boolean intercept();
}
