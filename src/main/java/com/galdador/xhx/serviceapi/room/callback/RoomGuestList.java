package com.galdador.xhx.serviceapi.room.callback;

/**
 * The room's guest list, one per room state.
 */
public class RoomGuestList {
}
