/*
 * Parses and renders a red-envelope message whose payload is a protobuf RedEnvelopeInfo.
 * parseToAll marks the message as RED_ENVELOPE up front and reads the UTF-8 JSON into a
 * CustomMsgBean. Only when dataType is 20 does it Base64-decode the content and merge the bytes
 * into a RedEnvelopeInfo. updateMessage switches the holder to its custom-style container,
 * inflates the red-package layout there and shows the greeting. It also wires a click that asks
 * the room plugin host's bubble manager to act on the envelope by its id.
 */
package com.dream.toffee.im.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dream.toffee.im.R
import com.google.gson.Gson
import com.google.protobuf.nano.MessageNano
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.Base64
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage
import com.galdador.xhx.serviceapi.im.bean.ChatBaseViewHolder
import com.galdador.xhx.serviceapi.im.bean.CustomMessage
import com.galdador.xhx.serviceapi.im.imElem.CustomMsgBean

import app.proto2.RedEnvelopeProto.RedEnvelopeInfo

/**
 * 红包消息
 */
class RedPackageMessage(message: TIMMessage) : CustomMessage(message) {

    private var redPackageData: RedEnvelopeInfo? = null
    private var msgBean: CustomMsgBean? = null

    override fun parseToAll(elem: TIMCustomElem) {
        val data = String(elem.data, charset("UTF-8"))

        try {
            // The type is set before parsing, so it stays RED_ENVELOPE even when dataType is not
            // 20 or parsing throws.
            type = CustomMessage.Type.RED_ENVELOPE
            msgBean = Gson().fromJson(data, CustomMsgBean::class.java)
            if (msgBean?.run { dataType } == 20) {
                // the content holds the Base64-encoded protobuf of the red envelope
                redPackageData = Base64.decode(msgBean?.content?.toByteArray()).run { MessageNano.mergeFrom(RedEnvelopeInfo(), this) }
            }
        } catch (e: Exception) {
            // On failure redPackageData stays null, so the greeting shows empty and clicks do
            // nothing.
            e.printStackTrace()

        }

    }

    override fun initMessageItem(holder: ChatBaseViewHolder?) {
        super.initMessageItem(holder)
    }

    override fun updateMessage(holder: ChatBaseViewHolder?, context: Context?) {
        super.updateMessage(holder, context)
        holder?.run {
            bubbleMessage?.visibility = RelativeLayout.GONE
            customStyleContainer?.visibility = View.VISIBLE
            panel?.visibility = View.VISIBLE
            errorMsg?.visibility = View.GONE
        }

        LayoutInflater.from(context).inflate(R.layout.im_v_red_package, holder?.customStyleContainer)
        val textView = holder?.customStyleContainer?.findViewById<TextView>(com.galdador.xhx.service.api.R.id.red_package_text)
        textView?.text = redPackageData?.greeting
        // A click does something only if the protobuf payload was decoded.
        holder?.customStyleContainer?.setOnClickListener {
            if (redPackageData != null) {
                val bubbleMgr = ServiceManager.getService(RoomPluginsHost::class.java).bubbleMgr
                bubbleMgr.pokeRedEnvelope(redPackageData!!.redEnvelopeId)
            }
        }
    }

    override fun getSummary(): String {
        // The summary is a fixed label whatever the payload holds.
        return "[红包消息]"
    }

    override fun save() {

    }

}
