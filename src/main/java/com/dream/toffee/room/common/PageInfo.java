/*
 * Describes one pager page: the fragment class to create, its index and title, and a prebuilt
 * arguments Bundle that carries the index.
 */
package com.dream.toffee.room.common;

import android.os.Bundle;

public class PageInfo {

    /**
     * The bundle is filled once here with pageIndex under the key "pageIndex". Later changes to
     * the public pageIndex field do not update arguments.
     */
    public PageInfo(Class<? extends RoomBaseFragment> pageClass, int pageIndex, String title) {
        this.pageClass = pageClass;
        this.pageIndex = pageIndex;
        this.title = title;
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", pageIndex);
        this.arguments = bundle;
    }

    /**
     * 页面对应的Fragment class，需要继承RoomBaseFragment
     */
    public Class<? extends RoomBaseFragment> pageClass;
    /**
     * Fragement arguments
     */
    public Bundle arguments;
    /**
     * Page index
     */
    public int pageIndex;
    /**
     * Page title
     */
    public String title;
}
