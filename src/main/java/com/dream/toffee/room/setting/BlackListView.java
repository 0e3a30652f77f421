/*
 * Callback the blacklist presenter uses to ask its screen to reload.
 */
package com.dream.toffee.room.setting;

public interface BlackListView {
    void refreshBlackList();
}
