/*
 * Holds plain value holders and empty marker classes, all nested in one namespace class, that are
 * passed around as events. The marker classes carry no data, so their type alone tells a
 * subscriber what happened. Each holder gets its values through its constructor, and no property
 * can be reassigned from outside, since every one is a val or has a private setter.
 * AwardRankPresenter consumes ResponseHolder and uses response.opType to pick out the rank reply.
 */
package com.dream.toffee.egg.serviceapi

import app.proto2.ActivityProtos2
import com.dream.toffee.egg.serviceapi.bean.EggPrizeGroup

/**
 * Event and result holders posted by the egg service.
 */
class EggServiceModels {

    class MsgResult(val isSuccess: Boolean, private val msg: String)

    /**
     * buyHammerSpan is nullable, so readers must handle a result that carries no GoldReward.
     */
    class HammerResult(isSuccess: Boolean, msg: String, buyHammerSpan: ActivityProtos2.GoldReward?) {
        val isSuccess: Boolean
        val buyHammerSpan: ActivityProtos2.GoldReward?
        val message: String

        init {
            this.isSuccess = isSuccess
            this.message = msg
            this.buyHammerSpan = buyHammerSpan
        }
    }

    /**
     * The property keeps the array reference it was given, so changes to that array's elements
     * stay visible through it.
     */
    class EggMsgList(msg: Array<ActivityProtos2.EggMsg>) {
        var msg: Array<ActivityProtos2.EggMsg>
            private set

        init {
            this.msg = msg
        }
    }

    /**
     * From outside, only isSuccess and message can be read; count and wealthBean are private.
     */
    class DrawResult(isSuccess: Boolean, count: Int, msg: String, wealthBean: EggPrizeGroup?) {
        val isSuccess: Boolean
        val message: String
        private val count: Int
        private val wealthBean: EggPrizeGroup?

        init {
            this.isSuccess = isSuccess
            this.message = msg
            this.count = count
            this.wealthBean = wealthBean
        }
    }

    class LuckAwardsBean(val luckAwards: Array<ActivityProtos2.AwardItem>)

    /**
     * Has no fields; subscribers react to the class alone, as with the other empty event classes
     * here.
     */
    class EggRefreshEvent

    /**
     * eggLuck is nullable, so readers must handle a result that carries no CountdownLimit.
     */
    class EggLuckResult(isSuccess: Boolean, msg: String, count: Int, eggLuck: ActivityProtos2.CountdownLimit?) {
        val isSuccess: Boolean
        val eggLuck: ActivityProtos2.CountdownLimit?
        val message: String
        private val count: Int

        init {
            this.isSuccess = isSuccess
            this.message = msg
            this.eggLuck = eggLuck
            this.count = count
        }
    }

    class EggShiftHolder(eggShift: ActivityProtos2.CountdownLimit) {
        var eggShift: ActivityProtos2.CountdownLimit
            private set

        init {
            this.eggShift = eggShift
        }
    }

    class EggShiftNoticeHolder(eggShiftNotice: ActivityProtos2.MessageText) {
        private var eggShiftNotice: ActivityProtos2.MessageText

        init {
            this.eggShiftNotice = eggShiftNotice
        }
    }

    class CountHolder {
        var count: Int = 0
            private set
    }

    class WealthPoolHolder(val wealthPool: ActivityProtos2.LuckPool)

    class EggLuckPrizeHolder(eggLuckPrize: ActivityProtos2.GiftBroadcast) {
        private val eggLuckPrize: ActivityProtos2.GiftBroadcast

        init {
            this.eggLuckPrize = eggLuckPrize
        }
    }

    class EggResetEvent

    class EggStartEvent

    class EggUpdateEvent

    /**
     * The setters are private and nothing in the class calls them, so time and count keep their
     * constructor values.
     */
    class TimeCountPair(time: Long, count: Int) {
        var time: Long = time
            private set
        var count: Int = count
            private set
    }

    class EggStopEvent

    class FlagHolder(val flag: Boolean)

    class EggClearEvent

    /**
     * response.opType tells which query the list answers; AwardRankPresenter acts only when it is
     * 2.
     */
    class ResponseHolder(val response: ActivityProtos2.OpListRequest)

    class FlagResult(val flag: Boolean)

    class EggBroadcastHolder(eggBroadcast: ActivityProtos2.LotteryRoomInfo) {
        val eggBroadcast: ActivityProtos2.LotteryRoomInfo

        init {
            this.eggBroadcast = eggBroadcast
        }
    }

    class AwardItemsHolder(val items: Array<ActivityProtos2.NickRecord>)

    class HammerUsedOutEvent(val count: Int)

    class ShowEggPanelEvent @JvmOverloads constructor(val show: Boolean = false)

    class EggSwitchEvent(val isOpen: Boolean)

    class PanelVisibleChangeEvent(val flag: Boolean)

    class HideAwardResultEvent

    class PlayEggAnimEvent

    class StopEggAnimEvent

    class EggLuckNotice

    class AutoHitStopped

    class AwardPoolHide

    class MinimizeHitEggStopEvent
}
