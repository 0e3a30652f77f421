package com.galdador.xhx.serviceapi.bag;

import java.util.List;

/**
 * Events posted by the bag service.
 */
public class BagData {

    /** The bag's content changed. */
    public static class BagStatus {
    }

    /** The assets config was loaded. */
    public static class BagEntry {
    }

    /** The new-user gift could not be queried. */
    public static class BagSlot {
    }

    /** The new-user gifts already taken (itemIds) and the registration time in ms. */
    public static class BagRecord {
        public final long timestamp;
        public final List<Integer> itemIds;

        public BagRecord(long timestamp, List<Integer> itemIds) {
            this.timestamp = timestamp;
            this.itemIds = itemIds;
        }
    }

    /** Result of taking a new-user reward: success, message and gift type. */
    public static class BagItem {
        public final boolean enabled;
        public final String name;
        public final int count;

        public BagItem(boolean enabled, String name, int count) {
            this.enabled = enabled;
            this.name = name;
            this.count = count;
        }
    }
}
