/*
 * Emoji contract addressed by index. getEmoji may return null, and configs are requested in two
 * kinds, base and room.
 */
package com.galdador.xhx.serviceapi.room.callback

import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData

interface EmojiProvider {
    fun sendEmoji(index: Int)
    fun getEmoji(index: Int): EmojiConfigData.EmojiBean?
    fun requestBaseEmojiConfig()
    fun requestRoomEmojiConfig()
    fun getEmojiList(): MutableList<EmojiConfigData.EmojiBean>
}
