/*
 * Callback through which the presenter delivers the entries to display.
 */
package com.dream.toffee.user.ui.web

interface WebGateView {
    fun showItems(items: MutableList<H5Info>)
}
