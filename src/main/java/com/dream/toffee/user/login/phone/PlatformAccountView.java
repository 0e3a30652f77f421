/*
 * Screen contract for listing selectable accounts and closing afterward.
 */
package com.dream.toffee.user.login.phone;

import app.proto2.ProtoMessages5;

public interface PlatformAccountView {
    void showAccounts(ProtoMessages5.ChatItem[] items);

    void finishView();
}
