/*
 * An outer class with an empty nested static Item type, neither holding state.
 */
package com.dream.toffee.room.model;

public class RoomHolder {

    public static class Item {
    }

}
