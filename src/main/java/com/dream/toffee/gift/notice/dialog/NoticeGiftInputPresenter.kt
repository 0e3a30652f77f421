/*
 * Presenter for the gift notice dialog. Two EventBus handlers on the main thread act on the view:
 * a special-gift result closes it, and a name holder refills its text. A view that is no longer
 * attached makes both handlers do nothing. Its other two methods send analytics for opening the
 * dialog and for tapping send.
 */
package com.dream.toffee.gift.notice.dialog

import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.gift.GiftResult
import com.galdador.xhx.serviceapi.gift.GiftService
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeGiftInputPresenter : MvpPresenter<NoticeGiftInputView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendNoticeGiftSuccess(event: GiftResult.GiftSpecialResult) {
        getView()?.dismissDialog()
    }

    //内容无效时回填内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvalidNoticeContent(event: GiftResult.GiftNameHolder) {
        getView()?.setContent(event.name)
    }

    /**
     * 上报弹框展示
     */
    fun reportNoticeEntry(giftId: Int, fromType: Int, showCard: Boolean) {
        // Card mode logs gift0207 with the gift's category (0 if the gift is unknown) as k4 and a
        // source flag as k5. Input mode logs gift0205.
        val eventEntry: ReportEvent
        if (showCard) {
            eventEntry = ReportEvent("gift0207")
            val gift = ServiceManager.getService(GiftService::class.java).getIdGiftBean(giftId)
            eventEntry.addIntParam("k4", gift?.categoryId ?: 0)
            // fromType 2, the dialog's default, maps to "1"; any other value maps to "2".
            eventEntry.addParam("k5", if (fromType == 2) "1" else "2")
        } else {
            eventEntry = ReportEvent("gift0205")
        }
        // Both events carry the gift id as k2 and the gift name, possibly null, as k3.
        eventEntry.addIntParam("k2", giftId).addParam("k3", ServiceManager.getService(GiftService::class.java).getIdGiftBean(giftId)?.name)
        ServiceManager.getService(AnalyticsReporter::class.java).reportEntry(eventEntry)
    }


    /**
     * 发送广播事件
     */
    fun reportGiftNoticeSent(giftId: Int) {
        // Logged before the text goes to the listener, so a tap counts even if sending later
        // fails.
        val eventEntry = ReportEvent("gift0206").addIntParam("k2", giftId).addParam("k3", ServiceManager.getService(GiftService::class.java).getIdGiftBean(giftId)?.name)
        ServiceManager.getService(AnalyticsReporter::class.java).reportEntry(eventEntry)
    }
}
