/*
 * Resolves a user id to a display name.
 */
package com.galdador.xhx.serviceapi.room.callback;

public interface NameLookup {

   String getNameById(long uid);
}
