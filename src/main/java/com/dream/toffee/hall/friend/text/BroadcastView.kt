package com.dream.toffee.hall.friend.text

/** The "make friends" text screen: the phrase groups to pick from, and the input to clear once sent. */
interface BroadcastView {
    fun showBroadcasts(res: List<TextBroadcastBean>)
    fun clearInput()
}
