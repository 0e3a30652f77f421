/*
 * Schedules fly-screen messages onto track views, normally one at a time in arrival order. enqueue
 * queues the message, or hands it straight to a busy barrage track, and starts the next item only
 * when the current track is idle. After that, each track's onTrackFinished calls playNext, so the
 * queue drains through listener callbacks. One view per message type is created lazily, added to
 * rootView and reused, and currentTrack holds whichever view played last. A barrage track can also
 * take a run of queued type 1 items at once.
 */
package com.dream.toffee.gift.track

import android.view.ViewGroup

import com.dream.toffee.common.data.FlyScreenBean
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
/**
 * 轨道管理器，负责根据飞屏消息类型调度不同的轨道 View
 */
class TrackManager(private val rootView: ViewGroup) {

    /**
     * Read at each playNext, so a change applies from the next item shown.
     */
    private var highPriority = false
    /**
     * Null until the first item plays, and kept after its track finishes; its isShowing then tells
     * enqueue whether to wait.
     */
    private var currentTrack: FlyTrack? = null
    /**
     * Items waiting for a track, oldest first; only playNext and drainBarrages remove them.
     */
    private val queue = mutableListOf<FlyScreenBean>()
    private var barrageTrack: BarrageTrack? = null
    private var noticeTrack: NoticeBannerTrack? = null
    private var giftTrack: EggBannerTrackView? = null
    private var defaultTrack: FlyTrackView? = null

    fun setHighPriority(priority: Boolean) {
        highPriority = priority
    }

    /**
     * 将传入的飞屏消息进行分发
     */
    fun enqueue(flyScreenBean: FlyScreenBean) {
        dispatch(flyScreenBean)
        // While a track is busy the new item just waits, because that track's finish callback will
        // call playNext.
        if (currentTrack?.isShowing() == true) {
            return
        }
        playNext()
    }

    private fun dispatch(flyScreenBean: FlyScreenBean) {
        if (flyScreenBean.type == 1) {
            // A type 1 item sent from the logged-in user's own id, while the barrage track is
            // current and showing, goes straight to that track through enqueueFront. Every other
            // item, including the user's own when no barrage is playing, is appended to the queue.
            val masterId = SC.get(IUserService::class.java).userSession.masterProfile.id
            // 自己发送的弹幕插队
            if (flyScreenBean.senderId == masterId && currentTrack is BarrageTrack
                && currentTrack!!.isShowing()
            ) {
                (currentTrack as BarrageTrack).enqueueFront(flyScreenBean)
            } else {
                queue.add(flyScreenBean)
            }
        } else {
            queue.add(flyScreenBean)
        }
    }

    private fun playNext() {
        // An empty queue leaves currentTrack unchanged, so a finished track stays current but
        // idle.
        if (queue.isEmpty()) return
        val item = queue.removeAt(0)
        // The view is reused across items of the same type, so show is called on an existing view.
        val track = createTrack(item)
        currentTrack = track
        // The margin is set before show so the track appears in its final place.
        track.adjustTopMargin(highPriority)
        track.show(item)
        // 尝试继续播放弹幕
        drainBarrages()
    }

    /**
     * Takes the leading run of queued type-1 items and shows each on the current barrage track.
     * Types [1,2,1,3] show one item and leave [2,1,3] queued.
     */
    private fun drainBarrages() {
        if (currentTrack !is BarrageTrack) return
        // index ends at the last position of the run of type 1 items at the head of the queue, or
        // stays -1 when the head is not type 1.
        var index = -1
        for (i in queue.indices) {
            val item = queue[i]
            if (item.type == 1) {
                index = i
            } else {
                break
            }
        }
        if (index != -1) {
            repeat(index + 1) {
                // Each call removes the head, so index + 1 removals take exactly that run.
                currentTrack?.show(queue.removeAt(0))
            }
        }
    }

    private fun createTrack(flyScreenBean: FlyScreenBean): FlyTrack {
        // Types 1, 2 and 3 map to BarrageTrack, NoticeBannerTrack and EggBannerTrackView, and any
        // other type uses FlyTrackView. Each view is built once, given a listener that calls
        // playNext and added to rootView, so it stays attached and later items of that type reuse
        // it.
        return when (flyScreenBean.type) {
            1 -> {
                if (barrageTrack == null) {
                    barrageTrack = BarrageTrack(rootView.context).also { track ->
                        track.setTrackListener(object : FlyTrack.TrackListener {
                            override fun onTrackFinished() {
                                playNext()
                            }
                        })
                        rootView.addView(track)
                    }
                }
                barrageTrack!!
            }

            2 -> {
                if (noticeTrack == null) {
                    noticeTrack = NoticeBannerTrack(rootView.context).also { track ->
                        track.setTrackListener(object : FlyTrack.TrackListener {
                            override fun onTrackFinished() {
                                playNext()
                            }
                        })
                        rootView.addView(track)
                    }
                }
                noticeTrack!!
            }

            3 -> {
                if (giftTrack == null) {
                    giftTrack = EggBannerTrackView(rootView.context).also { track ->
                        track.setTrackListener(object : FlyTrack.TrackListener {
                            override fun onTrackFinished() {
                                playNext()
                            }
                        })
                        rootView.addView(track)
                    }
                }
                giftTrack!!
            }

            else -> {
                if (defaultTrack == null) {
                    defaultTrack = FlyTrackView(rootView.context).also { track ->
                        track.setTrackListener(object : FlyTrack.TrackListener {
                            override fun onTrackFinished() {
                                playNext()
                            }
                        })
                        rootView.addView(track)
                    }
                }
                defaultTrack!!
            }
        }
    }
}
