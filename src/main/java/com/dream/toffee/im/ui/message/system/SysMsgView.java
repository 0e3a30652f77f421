/*
 * Callbacks the system message presenter uses to update its screen.
 */
package com.dream.toffee.im.ui.message.system;

public interface SysMsgView {
    void refreshList();

    void showMessage(String message);

    void showEmptyState();
}
