/*
 * Callback the add presenter uses to tell its dialog a question was added.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.add

interface DareAddQuestionView {

    fun onAddSuccess()

}
