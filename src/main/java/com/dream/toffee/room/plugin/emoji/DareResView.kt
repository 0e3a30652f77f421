/*
 * Callback that DareResPresenter calls when a SetDareResEvent arrives.
 */
package com.dream.toffee.room.plugin.emoji

interface DareResView {

    fun refreshDareRes()
}
