/*
 * Turns privacy switch actions into user-service calls and hands the outcomes to the view.
 * onCreate asks the profile manager for the current settings. Replies arrive through the
 * @Subscribe methods on the main thread: an AuditHolder is shown, and a FlagCountHolder either
 * confirms one switch or rolls all of them back. Each save also sends a "secretSet0101" analytics
 * event at once, without waiting for the result.
 */
package com.dream.toffee.user.ui.setting.privacy

import android.text.TextUtils

import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.galdador.xhx.serviceapi.user.model.UserModels

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class PrivacyPresenter : MvpPresenter<PrivacyView>() {

    public override fun onCreate() {
        super.onCreate()
        SC.get(IUserService::class.java).userBasicMgr.profileManager
                .getPrivacySetting(true)
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public fun GetPrivacyCallBack(event: UserModels.AuditHolder) {
        // A null view, which the nullable type allows, means the event is dropped.
        val view: PrivacyView? = getView()
        view?.showPrivacySetting(event)
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public fun ChangePrivacySettingCallBack(event: UserModels.FlagCountHolder) {
        // On success the confirmed type and value go to the view. On failure only a rollback is
        // requested, so the view reverts to its stored values.
        if (event.getSuccess()) {
            val view: PrivacyView? = getView()
            view?.updateSwitch(event.getType(),
                    event.getValue())
        } else {
            val view: PrivacyView? = getView()
            view?.restoreSwitches()
        }
    }

    public fun savePrivacySetting(type: Int, isOpen: Boolean) {
        // The switch state becomes 1 or 0, the same encoding setSwitchState reads back.
        val privacyVal: Int = if (isOpen) 1 else 0
        SC.get(IUserService::class.java).userBasicMgr.profileManager
                .changePrivacySetting(type, privacyVal)
        SC.get(AnalyticsReporter::class.java).reportEntry(this.buildReportEvent(type,
                isOpen))
    }

    // Maps a privacy switch type and its new state to the "k3" report value.
    private fun buildReportEvent(type: Int, isOpen: Boolean): ReportEvent {
        val reportEvent: ReportEvent = ReportEvent("secretSet0101")
        var key: String = ""
        when (type) {
            13 -> {
                key = if (isOpen) "7" else "8"
            }
            14 -> {
                key = if (isOpen) "9" else "10"
            }
            11 -> {
                key = if (isOpen) "1" else "2"
            }
            1 -> {
                key = if (isOpen) "5" else "6"
            }
            2 -> {
                key = if (isOpen) "11" else "12"
            }
            3 -> {
                key = if (isOpen) "13" else "14"
            }
            12 -> {
                key = if (isOpen) "3" else "4"
            }
        }
        // Each mapped type has an open code and a closed code; for example, type 13 closed gives
        // k3 = "8". An unlisted type leaves key empty, and the event is then sent without k3.
        if (!TextUtils.isEmpty(key)) {
            reportEvent.addParam("k3", key)
        }
        return reportEvent
    }

    public fun reportPushSetting(isOpen: Boolean) {
        // Type 12 has only an analytics mapping (3 or 4), and nothing is saved.
        val reportEvent: ReportEvent = this.buildReportEvent(12, isOpen)
        SC.get(AnalyticsReporter::class.java).reportEntry(reportEvent)
    }
}
