/*
 * Gives search results their own event class while keeping the base holder's constructor, so code
 * typed on HallListHolder.HallItemsHolder accepts them too.
 */
package com.dream.serviceapi.hall.event;

import com.dream.serviceapi.hall.bean.HallItemBean;
import com.dream.serviceapi.hall.wrapper.HallListHolder;

import java.util.List;

/**
 * Results of the room search, read as HallListHolder.HallItemsHolder.
 */
public class SearchHolder {

    public static class HallItemsHolder extends HallListHolder.HallItemsHolder {
        public HallItemsHolder(boolean loaded, List<HallItemBean> items) {
            super(loaded, items);
        }
    }
}
