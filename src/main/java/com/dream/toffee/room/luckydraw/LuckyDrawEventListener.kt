/*
 * Subscribes to seven lucky-draw room event types on the EventBus and passes each one unchanged to
 * a LuckyDrawCallback. The listener registers in its constructor, so it receives events as soon as
 * it is built. Every handler is annotated to run on the main thread. Calling release stops
 * delivery and drops the callback.
 */
package com.dream.toffee.room.luckydraw

import com.dalvenix.core.EventBus
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LuckyDrawEventListener(aid: LuckyDrawCallback) {

    /**
     * Nullable so release can drop the reference; any event that still arrives afterwards is
     * ignored by the safe calls.
     */
    private var callback: LuckyDrawCallback? = aid

    init {
        EventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawMakeResult(result: RoomEvents.MakeResultEvent) {
        callback?.handleEvent(result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawParticipator(result: RoomEvents.ParticipatorEvent) {
        callback?.handleEvent(result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawCancelled(result: RoomEvents.CancelledEvent) {
        callback?.handleEvent(result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawWinner(result: RoomEvents.WinnerEvent) {
        callback?.handleEvent(result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawSignUp(result: RoomEvents.SignUpEvent) {
        callback?.handleEvent(result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawCount(result: RoomEvents.CountEvent) {
        callback?.handleEvent(result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyDrawStage(result: RoomEvents.StageEvent) {
        callback?.handleEvent(result)
    }

    fun release() {
        EventBus.unregister(this)
        callback = null
    }
}
