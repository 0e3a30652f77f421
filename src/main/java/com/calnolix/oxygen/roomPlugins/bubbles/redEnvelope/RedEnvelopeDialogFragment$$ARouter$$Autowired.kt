/*
 * Copies the route arguments of a RedEnvelopeDialogFragment into its bubbleType and bubbleId
 * fields when ARouter injection runs on it, after first looking up the serialization service.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RedEnvelopeDialogFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(any: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = any as RedEnvelopeDialogFragment
        // The fragment must have arguments here, because the !! throws when they are absent.
        substitute.bubbleType = substitute.arguments!!.getInt("bubble_type_key")
        substitute.bubbleId = substitute.arguments!!.getString("bubble_id")
    }

}
