/*
 * Lets the send presenter pass along the effective times from the envelope config.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

interface SendDialogView {
    fun showEffectiveTimes(effectiveTimes: IntArray)
}
