/*
 * Contract the president presenters use to switch the screen between an empty state and the list.
 */
package com.dream.toffee.room.setting.settingpresident

interface PresidentView {

    fun showEmpty()

    fun showList()
}
