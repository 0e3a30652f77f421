/*
 * Callbacks the presenter uses to send the screen pages of conversations, one new conversation,
 * end of loading and redraw requests.
 */
package com.dream.toffee.im.ui.message.stranger

import com.galdador.xhx.serviceapi.im.bean.NormalConversation

interface MessageHelpView {
    fun showConversations(conversations: List<NormalConversation>)

    fun addConversation(conversation: NormalConversation)

    fun finishRefreshing()

    fun notifyDataChanged()
}
