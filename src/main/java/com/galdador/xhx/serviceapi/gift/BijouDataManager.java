/*
 * Lets callers read the bijou gift list or replace it as a whole.
 */
package com.galdador.xhx.serviceapi.gift;

import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.List;

public interface BijouDataManager {
    List<GiftsBean> getBijouList();
    void setBijouList(List<GiftsBean> bijouList);
}
