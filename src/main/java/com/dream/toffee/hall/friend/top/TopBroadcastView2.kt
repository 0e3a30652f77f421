/*
 * View callbacks for the headline send screen: new price config, the headline now showing, and a
 * cleared input.
 */
package com.dream.toffee.hall.friend.top

import app.proto2.RoomProtos2

interface TopBroadcastView2 {
    fun showTopBroadcastConfig(config: RoomProtos2.GoldTipMessage?)
    fun showCurrentTopBroadcast(currentShowTopBroadcast: RoomProtos2.HeadlineMessage)
    fun clearInput()
}
