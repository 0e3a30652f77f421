/*
 * Delivers an emotion message's text as a chat line from the given player when run. EmojiCtrl
 * posts it with a 2000 ms delay.
 */
package com.galdador.xhx.service.room.activity

import app.proto2.RoomProtos2
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext

class PlayDiceRunnable(private val playerId: Long, private val playDice: RoomProtos2.EmotionMessage) : Runnable {

    override fun run() {
        ServiceManager.get(RoomContext::class.java).roomBasicMgr.talkCallback.onTalkText(playerId, playDice.msg)
    }
}
