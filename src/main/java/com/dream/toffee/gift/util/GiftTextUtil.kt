/*
 * Static helpers for gift screens: colouring part of a text, mapping a gift category to a display
 * type, choosing the current user's id, and building a GiftAnimBean from lottery and gift data.
 * Each helper stands alone, and the two that read the current user's session get it from
 * UserComponent.
 */
package com.dream.toffee.gift.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.proto2.ActivityProtos2
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean
import com.galdador.xhx.serviceapi.gift.data.GiftsBean
import com.galdador.xhx.serviceapi.user.UserComponent

object GiftTextUtil {
    @JvmStatic
    fun createColorSpan(content: String?, start: Int, end: Int, color: Int): SpannableString {
        // start and end must lie within content's length, or setSpan throws; EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge uncoloured.
        return SpannableString(content).also {
            it.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun mapType(category: Int): Int {
        var type = 0
        when (category) {
            0, 1, 2, 20 -> type = 1
            60 -> type = 2
        }
        return type
    }

    @JvmStatic
    fun getMasterId(): Long {
        val card = ServiceManager.get(UserComponent::class.java).userSession.asset
        // A positive id2 wins, so an asset with id2 = 0 falls back to id.
        return if (card.id2 > 0) {
            ServiceManager.get(UserComponent::class.java).userSession.asset.id2
        } else {
            ServiceManager.get(UserComponent::class.java).userSession.asset.id
        }
    }

    @JvmStatic
    fun toGiftAnimBean(lotData: ActivityProtos2.LotteryRoomInfo?, giftsBean: GiftsBean?): GiftAnimBean {
        // Either source may be null, and its fields then keep GiftAnimBean's defaults; gift fields
        // come from giftsBean and sender and room fields from lotData.
        return GiftAnimBean().apply {
            if (giftsBean != null) {
                giftId = giftsBean.giftId
                giftIconUrl = giftsBean.giftIcon
                giftName = giftsBean.name
                price = giftsBean.price
                giftType = giftsBean.gifType
                duration = giftsBean.duration
                showMask = giftsBean.isMaskOn
                imgSmallAnimUrl = giftsBean.smallAnimUrl
                mutAnimationPath = giftsBean.mutAnimationUrl
            }

            if (lotData != null) {
                senderId = lotData.playerId
                senderName = lotData.playerNickname
                giftNum = lotData.awardNum.toInt()
                roomId = lotData.roomId
                roomName = lotData.roomName
                // Category 12 is set only when lottery data is present.
                giftCategory = 12
                bgType = lotData.bgType
            }
        }
    }
}
