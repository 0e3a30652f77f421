/*
 * Declares the two animation calls the presenter makes on the toolbar.
 */
package com.dream.toffee.hall.ui.toolbar

interface ToolbarView {
    fun showAnimation()
    fun hideAnimation()
}
