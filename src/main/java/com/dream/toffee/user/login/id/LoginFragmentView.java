/*
 * View operations for login errors, enabling login, failure and account-switch notices, and
 * loading state.
 */
package com.dream.toffee.user.login.id;

public interface LoginFragmentView {
    void showErrorMessage(String errorMsg);

    void setLoginEnabled(boolean enable);

    void onLoginFailed();

    void onAccountSwitched();

    void showLoading();

    void hideLoading();
}
