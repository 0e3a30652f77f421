/*
 * Contract for the fish feature. The req methods start server requests whose results arrive later
 * as posted events. The get methods and isFishOpen return at once, and addFishGate puts the entry
 * view into a container.
 */
package com.almefen.slash.fish.api

import android.view.ViewGroup
import proto.game.nano.GameExt

interface FishViewApi {

    fun reqFeedFish(ids: IntArray, baitNum: Int)

    fun reqBuyBait(baitNum: Int)

    fun isFishOpen(): Boolean

    fun addFishGate(vg: ViewGroup)

    fun reqExchangeFishBall(ids: IntArray, baitNum: Int)

    fun reqSelfFishRecord()

    fun reqAllFishRecord()

    fun getFishInfo(id: String): GameExt.PFishItem?

    fun getExchangeItems(): List<GameExt.PChangeItems>

    fun getFishBallCount(): Int

    fun getFishBallExchangeCounts(): IntArray

    fun reqFishPanelData()
}
