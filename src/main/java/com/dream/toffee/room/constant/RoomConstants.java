/*
 * Holds shared strings for the room module: two log tags and the key that names chair status.
 */
package com.dream.toffee.room.constant;

public class RoomConstants {
    public static String ROOM_TAG = "RoomConstant";
    public static String PROCESS_LOG_TAG = "RoomProcessLog";

    public static String CHAIR_STATUS_KEY = "roomChairStatus";
}
