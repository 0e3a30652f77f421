/*
 * Each View child added here selects itself on click, and every selection unchecks all added
 * children before checking the chosen one.
 */
package com.dream.toffee.widgets.check

import android.view.View

/**
 * Keeps a single child selected among the added children.
 */
class CheckChildGroup {

    private val children: ArrayList<Selectable> = ArrayList(0)

    fun addChild(child: Selectable): CheckChildGroup {
        children.add(child)
        if (child is View) {
            child?.setOnClickListener({
                selectChild(child)
            })
        }
        return this
    }

    fun selectChild(child: Selectable) {
        children?.forEach {
            it.checked = false
        }
        child.checked = true
    }

    /**
     * Returns the first checked index, or 0 when none is checked or the group is empty, so 0
     * cannot tell the first child from no selection.
     */
    fun getSelectedIndex(): Int {
        val size = children.size
        (0 until size).forEach {
            if (children[it].checked) {
                return it
            }
        }
        return 0
    }

}
