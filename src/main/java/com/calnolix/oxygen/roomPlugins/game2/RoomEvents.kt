/*
 * Nests six empty event classes, Opened through Joined, that carry no data.
 */
package com.calnolix.oxygen.roomPlugins.game2

class RoomEvents {
    class Opened

    class Sent

    class Closed

    class Left

    class Idle

    class Joined
}
