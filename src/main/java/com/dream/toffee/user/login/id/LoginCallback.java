/*
 * Callbacks for showing or hiding a loading indicator, reporting login success and finishing.
 */
package com.dream.toffee.user.login.id;

public interface LoginCallback {
    void setLoadingVisible(boolean visible);

    void onLoginSuccess();

    void finish();
}
