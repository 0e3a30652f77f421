package com.dream.toffee.hall.broadcast

import pb.nano.RoomExt

/**
 * The presenter calls these methods from its main-thread handlers to update the broadcast screen.
 */
interface BroadcastView {
    fun setBroadcastList(bean: com.dream.serviceapi.hall.bean.GetBroadcastListBean)
    fun showHeadline(headlineMessage: RoomExt.GetBFHeadlineRes?)
    fun prependBroadcast(bean: com.dream.serviceapi.hall.bean.GetBroadcastListBean)
}
