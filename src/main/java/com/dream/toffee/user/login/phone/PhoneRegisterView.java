/*
 * Callback a phone presenter uses to close its screen.
 */
package com.dream.toffee.user.login.phone;

public interface PhoneRegisterView {

    void finishView();
}
