/*
 * Lets the presenter close the dialog without knowing the fragment class.
 */
package com.dream.toffee.room.home.operation.rankmic

interface OperateMicView {
    fun closeDialog()
}
