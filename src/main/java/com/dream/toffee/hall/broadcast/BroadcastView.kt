/*
 * Callbacks the presenter makes into the screen: replace the whole list, add one pushed entry on
 * top, or show a possibly null headline.
 */
package com.dream.toffee.hall.broadcast

import app.proto2.RoomProtos2

interface BroadcastView {
    fun setBroadcastList(bean: com.dream.serviceapi.hall.bean.GetBroadcastListBean)
    fun showHeadline(headlineMessage: RoomProtos2.HeadlineMessage?)
    fun prependBroadcast(bean: com.dream.serviceapi.hall.bean.GetBroadcastListBean)
}
