package com.dream.toffee.user.ui.visitingcard

import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.AppHolders
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.TextHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Sends a tip-off with its photos: reportType 0 reports a player (from the card), 1 a room (its
 * owner, from the share panel).
 */
class ReportPresenter : MvpPresenter<ReportView>() {

    fun report(playerId: Long, title: String, text: String, photos: List<String>, reportType: Int) {
        val feedback = ServiceManager.get(UserComponent::class.java).userBasicMgr.userFeedbackApi
        if (reportType == 0) {
            feedback.reportAbuse(playerId, text, photos)
        } else {
            feedback.reportSpam(playerId, text, photos)
        }
    }

    /**
     * A null text means the tip-off was accepted; otherwise it is the error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportResult(result: TextHolder.TextValue) {
        if (result.isEmpty) {
            view?.finishActivity()
        } else {
            ToastUtils.showToast(result.text)
        }
    }

    /**
     * The picture viewer's Delete (ShowBigImage, photoType "face") takes the picked picture out of the sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoDeleted(holder: AppHolders.EnabledHolder) {
        if (holder.isEnabled) {
            view?.removeSelectedPhoto()
        }
    }
}
