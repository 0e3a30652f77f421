/*
 * Declares an empty marker interface that has no members.
 */
package com.calnolix.oxygen.roomPlugins

interface RoomPluginsMarker
