/*
 * Wraps an IM custom element that carries either a red-envelope notice or a reply to one.
 * parseToAll turns the element's UTF-8 JSON into a CustomMsgBean, chooses the message type from
 * dataType (21 for a notice, 22 for a reply) and Base64-decodes the content in place. The other
 * members then read that decoded, HTML-capable text. initMessageItem places a centred text view in
 * the bubble, and updateMessage sends a notice to the holder's errorMsg line and a reply to that
 * text view. parseToAll must run first, or the other members see a null bean.
 */
package com.dream.toffee.im.model

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.util.Base64
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage
import com.galdador.xhx.serviceapi.im.bean.ChatBaseViewHolder
import com.galdador.xhx.serviceapi.im.bean.CustomMessage
import com.galdador.xhx.serviceapi.im.imElem.CustomMsgBean

class RedEnvelopeMessage(message: TIMMessage) : CustomMessage(message) {

    private var msgBean: CustomMsgBean? = null

    /**
     * Parse and decode errors are printed and swallowed; for any dataType other than 21 or 22, no
     * type is assigned and content stays encoded.
     */
    override fun parseToAll(elem: TIMCustomElem) {
        val data = String(elem.data, charset("UTF-8"))
        try {
            msgBean = Gson().fromJson(data, CustomMsgBean::class.java)
            // the content of both kinds arrives Base64-encoded
            if (msgBean != null && msgBean!!.dataType == 21) {
                type = Type.RED_ENVELOPE
                msgBean?.apply {
                    content = String(Base64.decode(content?.toByteArray()))
                }
            } else if (msgBean != null && msgBean!!.dataType == 22) {
                type = Type.RED_ENVELOPE_REPLY
                msgBean?.apply {
                    content = String(Base64.decode(content?.toByteArray()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateMessage(holder: ChatBaseViewHolder?, context: Context?) {
        when {
            isRedEnvelope -> {
                // A notice is shown as a standalone line: the chat panel and the system message
                // are hidden, and errorMsg carries the rendered HTML.
                holder?.panel?.visibility = RelativeLayout.GONE
                holder?.systemMessage?.visibility = View.GONE
                holder?.errorMsg?.visibility = View.VISIBLE
                holder?.errorMsg?.text = Html.fromHtml(msgBean?.content)
            }
            isRedEnvelopeReply -> {
                // A reply is drawn in the bubble text view only when checkRevoke returns false.
                if (!checkRevoke(holder)) {
                    changeRootView(holder, true)
                    holder?.textRoot?.text = Html.fromHtml(msgBean?.content)
                }
            }
            else -> {
            }
        }
    }

    override fun save() {

    }

    override fun getSummary(): String {
        // The summary is the plain text of the HTML content for both kinds; any other dataType
        // gets a fixed placeholder.
        return if (isRedEnvelope or isRedEnvelopeReply) {
            Html.fromHtml(msgBean?.content).toString()
        } else {
            "[消息]"
        }
    }

    override fun initMessageItem(viewHolder: ChatBaseViewHolder) {

        // The text view is created only when the holder lacks one, so a reused holder keeps its
        // existing view.
        if (viewHolder.textRoot == null) {
            val tv = TextView(BaseApp.getContext())
            tv.textSize = 15f
            tv.setTextColor(Color.parseColor("#333333"))
            viewHolder.textRoot = tv
        }

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        getBubbleView(viewHolder).addView(viewHolder.textRoot, layoutParams)
    }

    private val isRedEnvelope: Boolean
        get() = msgBean != null && msgBean!!.dataType == 21

    val isRedEnvelopeReply: Boolean
        get() = msgBean != null && msgBean!!.dataType == 22

    /**
     * Returns content as stored in the bean: decoded for dataType 21 or 22, still encoded for
     * others, and null before parsing.
     */
    val messageContent: String?
        get() = msgBean?.run {
            content
        }

}
