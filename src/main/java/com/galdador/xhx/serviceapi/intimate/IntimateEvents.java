package com.galdador.xhx.serviceapi.intimate;

/**
 * Events the intimate screens post to each other.
 */
public class IntimateEvents {

    /** Asks to delete an intimate friend; friendType 1 is the kind the dialog confirms. */
    public static class FriendSummary extends IntimateResult.IntimateSummary {
        public FriendSummary(long friendId, String friendName, int friendType) {
            super(friendId, friendName, friendType);
        }
    }
}
