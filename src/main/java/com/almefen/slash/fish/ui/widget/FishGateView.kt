/*
 * Single callback the gate presenter uses to make its view decide again whether it is shown.
 */
package com.almefen.slash.fish.ui.widget

interface FishGateView {
    fun updateVisibility()
}
