package com.dream.toffee.hall.friend.text

import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dream.serviceapi.hall.HallService
import com.dream.serviceapi.hall.wrapper.BroadcastHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The text broadcast screen: the words this player sent (newest first) and the texts of the latest
 * broadcasts (onSelect(0)) as phrases to pick; a sent broadcast clears the input and lists them again.
 */
class BroadcastPresenter : MvpPresenter<BroadcastView>() {
    private val history = ArrayList<String>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastList(event: BroadcastHolder.MainBroadcastListHolder) {
        val texts = event.list.broadcastMakeFriend.mapNotNull { it.broadcast_content }.filter { it.isNotBlank() }.distinct()
        view?.showBroadcasts(listOf(TextBroadcastBean("历史", ArrayList(history)), TextBroadcastBean("热门", texts)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSent(event: BroadcastHolder.IntPairBean) {
        view?.clearInput()
        // the list again: the word joins the history, the broadcast the latest ones
        SC.get(HallService::class.java).hallManager.onSelect(0)
    }

    fun addHistory(word: String) {
        if (word.isNotBlank()) {
            history.remove(word)
            history.add(0, word)
        }
    }
}
