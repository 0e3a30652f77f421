/*
 * Keeps one integer per user in preferences, under a key built from the current user's asset id,
 * and uses it as a watermark. hasGift is true when nothing is stored (0) or the id is above the
 * stored value, and removeGift overwrites the value.
 */
package com.galdador.xhx.service.gift

import com.dalvenix.core.AppConfig
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.PreferenceUtil
import com.galdador.xhx.serviceapi.gift.GiftStore
import com.galdador.xhx.serviceapi.user.UserComponent

class GiftFilter : GiftStore {

    override fun hasGift(giftId: Int): Boolean {
        val lastId = getCount()
        // For example, a stored 5 gives false for 5 and true for 7.
        return lastId == 0 || giftId > lastId
    }

    override fun removeGift(giftId: Int) {
        PreferenceUtil.getInstance(AppConfig.context).putInt(getStorageKey(), giftId)
    }

    override fun getCount(): Int {
        return PreferenceUtil.getInstance(AppConfig.context).getInt(getStorageKey(), 0)
    }

    private fun getStorageKey(): String {
        val userSession = ServiceManager.get(UserComponent::class.java).userSession
        return "KEY_GIFT_FILTER_" + userSession.getAsset().id
    }
}
