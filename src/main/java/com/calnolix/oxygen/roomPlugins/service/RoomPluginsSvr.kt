/*
 * A service that, on start, launches a worker HandlerThread, builds the session, BaiNiaMgr,
 * bubble, dare and PK managers, and exposes them through RoomPluginsHost. The push receiver gets
 * the worker's TaskHandler, and the bubble manager gets the session, before the push registers.
 * This ensures incoming messages have a thread to run on. If the worker thread dies from an
 * uncaught exception, a new thread and handler are started and rebound to the push receiver.
 */
package com.calnolix.oxygen.roomPlugins.service

import android.os.HandlerThread
import com.calnolix.oxygen.roomPlugins.BubbleMgr
import com.calnolix.oxygen.roomPlugins.DareMgr
import com.calnolix.oxygen.roomPlugins.PkMgr
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.RoomPluginsMarker
import com.calnolix.oxygen.roomPlugins.provider.PluginProvider
import com.calnolix.oxygen.roomPlugins.service.dare.DareGameService
import com.calnolix.oxygen.roomPlugins.service.pk.PkPlugin
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.BaseService
import com.dalvenix.core.service.ManagedService
import com.dalvenix.core.util.TaskHandler

class RoomPluginsSvr : BaseService(), RoomPluginsHost {

    private val TAG = "RoomPluginsSvr"

    private lateinit var mBubbleMgr: BubbleManager
    private lateinit var mHandler: TaskHandler
    private lateinit var mHandlerThread: HandlerThread
    private lateinit var mBubblePush: BubblePush
    private lateinit var baiNiaMgr: BaiNiaMgr
    private lateinit var mDareMgr: DareMgr
    private lateinit var mPkMgr: PkMgr
    private lateinit var mRoomPluginsSession: RoomPluginsSession

    fun getTAG(): String {
        return TAG
    }

    override fun onStart(vararg args: ManagedService) {
        super.onStart(*args)
        // This must run before bindHandlerToPush, which reads mHandler; a lateinit field throws if
        // it is read before being set.
        startWorker(name = "RoomPluginsSvr")
        mRoomPluginsSession = RoomPluginsSession()
        baiNiaMgr = BaiNiaMgr()
        mBubbleMgr = BubbleManager()
        mBubblePush = BubblePush()
        mDareMgr = DareGameService()
        mPkMgr = PkPlugin()
        bindHandlerToPush()
        bindSessionToBubbleMgr()
        // Registered last, after the handler is set, so early messages are not dropped by a null
        // handler.
        mBubblePush.register()
    }

    override val bubbleMgr: BubbleMgr get() = mBubbleMgr

    override val roomPluginsSession: PluginProvider get() = mRoomPluginsSession

    fun getBaiNiaMgr(): RoomPluginsMarker {
        return baiNiaMgr
    }

    override val dareMgr: DareMgr get() = mDareMgr

    override val pkMgr: PkMgr get() = mPkMgr

    private fun bindHandlerToPush() {
        mBubblePush.setHandler(mHandler)
    }

    private fun bindSessionToBubbleMgr() {
        mBubbleMgr.setRoomPluginsSession(mRoomPluginsSession)
    }

    private fun startWorker(name: String) {
        mHandlerThread = HandlerThread(name)
        mHandlerThread.start()
        mHandler = TaskHandler(mHandlerThread.looper)

        // a crashed worker is replaced by a fresh one
        mHandlerThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
            startWorker(name)
            // The recursive startWorker call reassigns mHandler and installs this same handler on
            // the new thread, so BubblePush is rebound to the replacement and later crashes are
            // handled too.
            bindHandlerToPush()
            EventBus.reportError(
                    e,
                    "[%s]worker throw exception!",
                    name
            )
        }
    }
}
