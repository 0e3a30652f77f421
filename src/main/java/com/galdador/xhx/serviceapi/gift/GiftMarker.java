/*
 * An empty interface that declares no members.
 */
package com.galdador.xhx.serviceapi.gift;

public interface GiftMarker {
}
