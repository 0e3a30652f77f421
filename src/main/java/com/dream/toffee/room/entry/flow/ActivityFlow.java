package com.dream.toffee.room.entry.flow;

import android.app.Activity;

public class ActivityFlow {

    public static class ActivityMarker {
    }

    /**
     * Holder carrying a reference to an Activity instance.
     */
    public static class ActivityHolder {
        /**
         * Holds a strong reference to the Activity for as long as this holder is reachable.
         */
        private Activity activity;

        public ActivityHolder(Activity activity) {
            this.activity = activity;
        }
    }
}
