/*
 * Lets the presenter ask for a full list redraw or a single friend's row.
 */
package com.dream.toffee.im.ui.friend;

public interface FriendView {
    void refreshList();

    void refreshItem(long userId);
}
