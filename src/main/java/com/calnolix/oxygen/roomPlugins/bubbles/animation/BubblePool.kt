/*
 * Holds bubble element slots; reset() replaces them with 27 empty ones under the pool's lock.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

class BubblePool {

    private var bubbleSlots: Array<BubbleAnimElement?>? = null

    @Synchronized
    fun reset() {
        bubbleSlots = arrayOfNulls(27)
    }
}
