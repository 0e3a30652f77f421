/*
 * A clickable name inside the notice card. It draws in the given colour without an underline, and
 * on click it posts a room-entry event for its id.
 */
package com.dream.toffee.gift.notice.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.dalvenix.core.EventDispatcher
import com.dream.toffee.room.entry.RoomEnterTypes

/**
 * 文字中可点击的名字，点击后跳转房间
 */
class NoticeGiftSpan(private val roomId: Long, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // An id of 0, the default when no id argument is passed, does nothing on click.
        if (roomId > 0) {
            EventDispatcher.post(RoomEnterTypes.RoomEnterEvent(roomId, false))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = color
    }
}
