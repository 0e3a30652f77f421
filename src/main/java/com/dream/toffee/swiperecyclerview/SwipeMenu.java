package com.dream.toffee.swiperecyclerview;

import java.util.ArrayList;
import java.util.List;

/** The items of one side of a row's menu. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
