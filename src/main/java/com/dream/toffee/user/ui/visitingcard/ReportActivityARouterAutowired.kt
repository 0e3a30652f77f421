/*
 * Copies intent extras into a ReportActivity. inject looks up a SerializationService, casts the
 * target and sets playerName, playerId and reportType from the extras "playerName", "playerid" and
 * "reportType". A missing number extra leaves its field at the current value.
 */
package com.dream.toffee.user.ui.visitingcard

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReportActivity
        substitute.playerName = substitute.intent.getStringExtra("playerName")
        substitute.playerId = substitute.intent.getLongExtra("playerid", substitute.playerId)
        substitute.reportType = substitute.intent.getIntExtra("reportType", substitute.reportType)

    }
}
