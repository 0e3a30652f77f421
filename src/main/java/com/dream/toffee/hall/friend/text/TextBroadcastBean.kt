package com.dream.toffee.hall.friend.text

/** One group of phrases on the text broadcast screen: its title and its texts. */
class TextBroadcastBean(val title: String, val texts: List<String>)
