/*
 * Handles analytics and upload work for the notice card screen. onCreate reports an open event.
 * uploadCardBitmap reports a save, then hands the card bitmap to UserComponent's avatar callback.
 * The upload result arrives as a UploadParams.UploadOptions event on the main thread and is
 * forwarded to the view's onSaveResult. Each report looks up the gift bean by the view's gift id
 * and sends nothing when no bean is found.
 */
package com.dream.toffee.gift.notice.card

import android.graphics.Bitmap
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.UploadParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼物卡片的 Presenter
 */
class NoticeCardPresenter : MvpPresenter<NoticeCardView>() {

    override fun onCreate() {
        super.onCreate()
        // If no view is attached yet, the report uses gift id 0.
        reportOpenEvent()
    }

    /**
     * 保存 Notice 卡片的监听
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun saveBitmapResult(event: UploadParams.UploadOptions) {
        // Only events whose retryCount is 1 reach the view; any other event is ignored.
        if (event.retryCount == 1) {
            view?.onSaveResult(event.enabled, event.savePath)
        }
    }

    /**
     * 保存 Notice 卡片
     *
     * @param bitmap Notice 卡片的 bitmap
     */
    fun uploadCardBitmap(bitmap: Bitmap) {
        reportSaveEvent()
        val userComponent = ServiceManager.getService(UserComponent::class.java)
        // Completion is reported back through the saveBitmapResult subscriber, not through a
        // return value.
        userComponent.getUserBasicMgr().getAvatarCallback().onAvatarReady(bitmap, 1)
    }

    fun reportOpenEvent() {
        reportGiftEvent(view?.getGiftId() ?: 0, "gift0513")
    }

    private fun reportGiftEvent(giftId: Int, key: String) {
        val giftService = ServiceManager.getService(GiftService::class.java)
        val giftBean = giftService.getIdGiftBean(giftId)

        // Sends the gift's id, name and category under keys k2, k3 and k4, and only when a bean
        // exists.
        giftBean?.let {
            val reportEvent = ReportEvent(key)
            reportEvent.addIntParam("k2", it.giftId)
                    .addParam("k3", it.name)
                    .addIntParam("k4", it.categoryId)

            val analyticsReporter = ServiceManager.getService(AnalyticsReporter::class.java)
            analyticsReporter.reportEntry(reportEvent)
        }
    }

    fun reportShareEvent() {
        reportGiftEvent(view?.getGiftId() ?: 0, "gift0515")
    }

    fun reportSaveEvent() {
        reportGiftEvent(view?.getGiftId() ?: 0, "gift0514")
    }

}
