/*
 * Declares an empty class with no fields or methods.
 */
package com.galdador.xhx.serviceapi.room.bean;

public class RoomNotice {
}
