/*
 * Immutable record of one gift panel tab that ties its page fragment to its label and category id;
 * the constructor fixes all three.
 */
package com.dream.toffee.gift.bean;

import android.support.v4.app.Fragment;

/**
 * 礼物面板的一个分类标签：标签名、分类 id 与其页面
 */
public class GiftTabItem {
    private final Fragment fragment;
    private final String name;
    private final int id;

    public GiftTabItem(Fragment fragment, String name, int id) {
        this.fragment = fragment;
        this.name = name;
        this.id = id;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
