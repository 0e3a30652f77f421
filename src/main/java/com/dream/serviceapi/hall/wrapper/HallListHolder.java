/*
 * Carries hall list results: a count read through getCount, and a list of HallItemBean with a
 * loaded flag, both fixed at construction.
 */
package com.dream.serviceapi.hall.wrapper;

import com.dream.serviceapi.hall.bean.HallItemBean;

import java.util.List;

public class HallListHolder {

    public static class HallCountHolder {
        public int getCount() {
            return count;
        }

        private int count;
    }

    public static class HallItemsHolder {
        private boolean loaded;
        private List<HallItemBean> items;

        /**
         * Stores the given list reference without copying it, so getItems returns null if null was
         * passed.
         */
        public HallItemsHolder(boolean loaded, List<HallItemBean> items) {
            this.loaded = loaded;
            this.items = items;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public List<HallItemBean> getItems() {
            return items;
        }
    }
}
