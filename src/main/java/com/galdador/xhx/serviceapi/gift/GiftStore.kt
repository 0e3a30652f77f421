/*
 * Three-method contract for checking, removing and counting backpack gifts by integer id.
 */
package com.galdador.xhx.serviceapi.gift

interface GiftStore {
    /**
     * 判断指定礼物背包里是否存在
     */
    fun hasGift(giftId: Int): Boolean

    /**
     * 移除指定礼物背包里的礼物
     */
    fun removeGift(giftId: Int)

    /**
     * 获取礼物背包礼物的总数
     */
    fun getCount(): Int
}
