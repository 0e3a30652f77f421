/*
 * Copies the "content" string from a BindPhoneDialog's arguments into its content field when
 * ARouter injects the dialog.
 */
package com.dream.toffee.bind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindPhoneDialog$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var target: BindPhoneDialog = `object` as BindPhoneDialog
        // Throws if the dialog was created without an arguments bundle.
        target.content = target.arguments!!.getString("content")
    }
}
