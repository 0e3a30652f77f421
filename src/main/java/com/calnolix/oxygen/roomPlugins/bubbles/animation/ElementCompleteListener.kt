/*
 * Callback that lets a finished element be handed back to its owner for removal.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.animation

interface ElementCompleteListener {
    fun onComplete(element: AnimElement)
}
