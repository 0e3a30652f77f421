/*
 * Empty class with no fields or methods, usable only as a type marker.
 */
package com.dream.toffee.room.entry;

public class RoomLeaveMarker {
}
