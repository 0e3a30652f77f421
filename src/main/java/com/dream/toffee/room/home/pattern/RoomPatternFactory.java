package com.dream.toffee.room.home.pattern;

import android.util.SparseArray;

/**
 * Hands out the chair pattern of a room type: 21 intimate (two seats), 20 numbered seats with the
 * boss seat, any other type the default layout. One pattern per type is kept until clear().
 */
public class RoomPatternFactory {

    private static final SparseArray<RoomViewBasePattern> patterns = new SparseArray<>();

    public static synchronized RoomViewBasePattern create(int roomType) {
        RoomViewBasePattern pattern = patterns.get(roomType);
        if (pattern == null) {
            if (roomType == 21) {
                pattern = new IntimateChairPattern();
            } else if (roomType == 20) {
                pattern = new OrderChairPattern();
            } else {
                pattern = new DefaultChairPattern();
            }
            patterns.put(roomType, pattern);
        }
        return pattern;
    }

    public static synchronized void clear() {
        patterns.clear();
    }
}
