/*
 * Backs the send dialog: on view creation it asks the bubble manager for the envelope config,
 * whose ValidTimes event is forwarded to the view, and sendBubble turns the dialog's raw field
 * values into a sendRedEnvelope call.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedEnvelopeSendPresenter : MvpPresenter<SendDialogView>() {

    override fun onCreateView() {
        super.onCreateView()
        ServiceManager.get(RoomPluginsHost::class.java).bubbleMgr.queryRedEnvelopeConfig()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun redEnvelopeConfigCallBack(event: GameUiEvents.ValidTimes) {
        view?.showEffectiveTimes(event.validTimes)
    }
    //单个
    fun isSingleType( bubbleType: Int):Boolean{
        // 2 marks a single-recipient envelope; the dialog uses this for its layout and its send
        // checks.
        return bubbleType == 2
    }



    /**
     * 发送气泡行为
     * @param bubbleNumber  气泡个数
     * @param bubbleAmount  参加活动需要的个数
     * @param greeting      气泡口号
     * @param valid         时效
     * @param wealthStr     需要的贡献
     * @param charmStr      需要的魅力
     * @param rangeType     活动参与范围
     * @param bubbleType    气泡类型：群气泡、单个气泡
     * @param targetId      气泡单个受赠人
     */
    fun sendBubble( bubbleNumber: Int, bubbleAmount: Int, greeting: String, valid: Int, wealthStr: String, charmStr: String, rangeType: Int, bubbleType: Int, targetId: Long) {
        // Example: the dialog passes rangeType 0, so inviteType is 2; wealth "" becomes 0 and
        // charm "50" becomes 50. Non-empty text that is not an Int makes parseInt throw.
        val inviteType = if (rangeType == 1) 1 else 2
        val wealth = if ("" == wealthStr) 0 else Integer.parseInt(wealthStr)
        val charm = if ("" == charmStr) 0 else Integer.parseInt(charmStr)
        // Single sends a count of 1 with flag 1, group sends the typed count with flag 0, and any
        // other bubbleType sends nothing.
        if (bubbleType == 2) {//单个
            ServiceManager.get(RoomPluginsHost::class.java).bubbleMgr.sendRedEnvelope(1, bubbleAmount, greeting, valid, wealth, charm, inviteType, 1, targetId)
        } else if (bubbleType == 1) {//群
            ServiceManager.get(RoomPluginsHost::class.java).bubbleMgr.sendRedEnvelope(bubbleNumber, bubbleAmount, greeting, valid, wealth, charm, inviteType, 0, targetId)
        }
    }

}
