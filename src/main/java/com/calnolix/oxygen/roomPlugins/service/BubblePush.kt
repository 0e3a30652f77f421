/*
 * Subscribes one shared Listener to MarsDispatcher message codes 403001 and 403002, typed as
 * RedEnvelopeResponse and TransferRecord. Each message is re-posted on the EventBus from the
 * TaskHandler's thread, so setHandler needs to run before messages arrive.
 */
package com.calnolix.oxygen.roomPlugins.service

import app.proto2.RedEnvelopeProto
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.EventBus
import com.dalvenix.core.connect.MarsDispatcher
import com.dalvenix.core.connect.MessageListener
import com.dalvenix.core.util.TaskHandler

internal class BubblePush {

    private var handler: TaskHandler? = null

    fun setHandler(handler: TaskHandler) {
        this.handler = handler
    }

    fun register() {
        val listener = Listener()
        MarsDispatcher.getInstance().registerMessageListener(listener, 403001, RedEnvelopeProto.RedEnvelopeResponse::class.java)
        MarsDispatcher.getInstance().registerMessageListener(listener, 403002, RedEnvelopeProto.TransferRecord::class.java)
    }

    inner class Listener : MessageListener {
        override fun onMessage(code: Int, clazz: Class<*>, message: MessageNano, map: Map<String, String>?) {
            // Messages that arrive while no handler is set are dropped.
            handler?.execute(Runnable {
                EventBus.post(clazz.cast(message))
            })
        }
    }
}
