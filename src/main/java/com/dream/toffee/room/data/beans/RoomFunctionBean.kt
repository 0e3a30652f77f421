/*
 * Holds one room function entry: an id, icon and title resources, and whether an unread marker
 * shows.
 */
package com.dream.toffee.room.data.beans

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

data class RoomFunctionBean(
        val id: Int,
        @DrawableRes
        var drawableRes: Int,
        @StringRes
        var title: Int,
        var isShowUnread: Boolean = false
)
