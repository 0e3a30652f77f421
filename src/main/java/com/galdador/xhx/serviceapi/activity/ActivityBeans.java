/*
 * Small holder types that wrap activity data as one object: one carries nothing, one carries a
 * list of banner entries, and one exposes a sorted rank page.
 */
package com.galdador.xhx.serviceapi.activity;

import java.util.List;

import app.proto2.ActivityProtos;
import app.proto2.RoomProtos;

public class ActivityBeans {

    public static class EmptyActivityHolder {

    }

    public static class EntranceListHolder {
        private List<RoomProtos.Banner2> entranceList;
        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show through
         * here.
         */
        public EntranceListHolder(List<RoomProtos.Banner2> entranceConfigList) {

            this.entranceList = entranceConfigList;
        }
    }

    public static class EntranceRankHolder
    {
        private ActivityProtos.SortedPage rank;
        public ActivityProtos.SortedPage getRank() {
            return rank;
        }
    }


}
