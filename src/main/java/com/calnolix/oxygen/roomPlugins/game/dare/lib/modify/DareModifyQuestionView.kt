/*
 * Callback the modify presenter uses to tell its dialog the change succeeded.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.modify

interface DareModifyQuestionView {

    fun onModifySuccess()

}
