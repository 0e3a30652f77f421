/*
 * Lets ChairPresenter ask its fragment to reload the seat list.
 */
package com.dream.toffee.room.home.operation.rankmic.chair

interface ChairView {
    fun refresh()
}
