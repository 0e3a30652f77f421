package com.dream.toffee.swiperecyclerview;

/** Fills the menus of a row (left and right of it) when the row is swiped open. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
