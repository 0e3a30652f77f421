package com.galdador.xhx.serviceapi.room.callback

import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData

interface EmojiProvider {
    fun selectEmoji(index: Int)
    /**
     * Nullable result, so callers must handle an index with no emoji.
     */
    fun getEmoji(index: Int): EmojiConfigData.EmojiBean?
    fun clearEmojis()
    fun refreshEmojis()
    fun getEmojiList(): MutableList<EmojiConfigData.EmojiBean>
}
