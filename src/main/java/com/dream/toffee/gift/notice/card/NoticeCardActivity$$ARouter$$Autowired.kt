/*
 * Copies launch extras from NoticeCardActivity's intent into its public fields when ARouter
 * injection calls inject. The argument is cast to NoticeCardActivity, so inject must receive that
 * activity after its intent is set. Each extra key matches its field name. Numeric fields are read
 * with their own current value as the default, or 0 if that value is null. String fields take
 * getStringExtra's result directly.
 */
package com.dream.toffee.gift.notice.card

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NoticeCardActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object` as com.dream.toffee.gift.notice.card.NoticeCardActivity
        // A missing numeric extra keeps the field's current value. For example, with no "giftId"
        // extra and giftId at 0, giftId stays 0, so an injected numeric field never ends up null.
        `object`.giftId = `object`.intent.getIntExtra("giftId", `object`.giftId
                ?: 0)
        // A missing string extra makes getStringExtra return null, which replaces the field's ""
        // default; later reads fall back with ?: "".
        `object`.fromName = `object`.intent.getStringExtra("fromName")
        `object`.toName = `object`.intent.getStringExtra("toName")
        `object`.fromId = `object`.intent.getLongExtra("fromId", `object`.fromId
                ?: 0)
        `object`.toId = `object`.intent.getLongExtra("toId", `object`.toId
                ?: 0)
        `object`.fromIcon = `object`.intent.getStringExtra("fromIcon")
        `object`.toIcon = `object`.intent.getStringExtra("toIcon")
        `object`.fromId2 = `object`.intent.getLongExtra("fromId2", `object`.fromId2
                ?: 0)
        `object`.toId2 = `object`.intent.getLongExtra("toId2", `object`.toId2
                ?: 0)
        `object`.noticeContent = `object`.intent.getStringExtra("noticeContent")
        `object`.roomName = `object`.intent.getStringExtra("roomName")
        `object`.sendTime = `object`.intent.getLongExtra("sendTime", `object`.sendTime
                ?: 0)
    }
}
