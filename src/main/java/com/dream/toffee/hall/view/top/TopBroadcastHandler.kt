/*
 * Drives the top-broadcast countdown: each message whose what is 1 calls countDown on a weakly
 * held view, so a queued tick does not keep the view alive.
 */
package com.dream.toffee.hall.view.top

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

class TopBroadcastHandler(topBroadcastView: TopBroadcastView): Handler() {
    private val viewRef: WeakReference<TopBroadcastView> = WeakReference(topBroadcastView)
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            1 -> viewRef.get()?.countDown()
            else -> {
            }
        }
    }
}
