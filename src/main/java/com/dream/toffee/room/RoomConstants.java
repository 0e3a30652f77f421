/*
 * Shared static strings used across the room code as log tags and a status key.
 */
package com.dream.toffee.room;

public class RoomConstants {
    public static String roomTag = "RoomConstant";
    public static String enterRoomLogTag = "RoomProcessLog_enterRoom";
    public static String chairStatusKey = "roomChairStatus";
}
