/*
 * View callbacks for showing a list of room themes or an empty state.
 */
package com.dream.toffee.room.home.theme

import app.proto2.RoomProtos2

interface ThemeListView {
    fun showThemes(themes: MutableList<RoomProtos2.DecorateItem>)
    fun showEmpty()
}
