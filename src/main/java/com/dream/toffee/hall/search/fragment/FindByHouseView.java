/*
 * Callbacks the room search presenter uses to deliver result rows, no-result and end-of-loading
 * signals.
 */
package com.dream.toffee.hall.search.fragment;

import com.dream.serviceapi.hall.bean.HallItemBean;

import java.util.List;

public interface FindByHouseView{
    void showResults(List<HallItemBean> items);
    void showNoResult();
    void finishLoad();


}
