/*
 * Callback the presenter uses once an area change succeeds.
 */
package com.dream.toffee.user.ui.personal.area;

/**
 * desc   : 个人地区页，代表UI
 */
public interface AreaView {
    void onAreaSaved();
}
