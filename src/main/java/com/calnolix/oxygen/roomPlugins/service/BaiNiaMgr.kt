/*
 * Subscribes to the EventBus for ProtoMessages5.EmptyResponse4 broadcasts as soon as it is
 * constructed and records when each one arrives. It plays a BaiNiaAnimContainer animation on the
 * remembered FrameLayout if that layout is still alive.
 */
package com.calnolix.oxygen.roomPlugins.service

import android.widget.FrameLayout
import app.proto2.ProtoMessages5
import com.calnolix.oxygen.roomPlugins.RoomPluginsMarker
import com.calnolix.oxygen.roomPlugins.bainian.BaiNiaAnimContainer
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaiNiaMgr : RoomPluginsMarker {

    private var lastBroadcastTime: Long = 0
    private var layoutRef: WeakReference<FrameLayout>? = null

    init {
        // register brocast
        EventBus.register(this)
    }

    /**
     * The handler runs on the main thread, so the animation can touch the layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiNiaBroadcast(info: ProtoMessages5.EmptyResponse4) {
        lastBroadcastTime = System.currentTimeMillis()
        // If the layout is null or has been collected, the animation is skipped, but the broadcast
        // is still timed and logged.
        val layout = layoutRef?.get()
        if (layout != null) {
            BaiNiaAnimContainer().play(layout, lastBroadcastTime)
        }
        Logger.info("RoomPlugin_BaiNiaMgr", "receive bai nian: $lastBroadcastTime")
    }


}
