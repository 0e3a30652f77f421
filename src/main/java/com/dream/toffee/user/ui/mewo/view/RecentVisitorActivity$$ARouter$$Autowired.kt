/*
 * Injects ARouter route parameters into RecentVisitorActivity. It fetches the serialization
 * service, then sets targetUserId from the intent's "userId" long extra, keeping the field's
 * current value when that extra is absent.
 */
package com.dream.toffee.user.ui.mewo.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RecentVisitorActivity$$ARouter$$Autowired`: ISyringe {
        private var serializationService: SerializationService? = null
        override fun inject(`object`: Any) {
            serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
            val target = `object` as RecentVisitorActivity
            target.targetUserId = target.intent.getLongExtra("userId", target.targetUserId)
        }
    }
