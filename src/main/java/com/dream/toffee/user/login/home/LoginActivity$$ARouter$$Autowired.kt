/*
 * Injects routed launch data into a LoginActivity: inject casts the target, which must be a
 * LoginActivity, and copies the intent's "from" string extra into its from field, which is null
 * when the extra is absent.
 */
package com.dream.toffee.user.login.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {

	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as LoginActivity

		substitute.from = substitute.intent.getStringExtra("from")

	}
}
