package com.dream.toffee.swiperecyclerview;

/** A click on a menu item of the row at the adapter position. */
public interface SwipeItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int position);
}
