/*
 * Copies route arguments into an ImRedEnvelopeDialogFragment when ARouter's inject is called on
 * it: bubbleType comes from the "bubble_type_key" int and bubbleId from the "bubble_id" string.
 * The fragment must already have arguments, or the !! throws. A missing int key gives the Bundle
 * default of 0.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImRedEnvelopeDialogFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ImRedEnvelopeDialogFragment
        substitute.bubbleType = substitute.arguments!!.getInt("bubble_type_key")
        substitute.bubbleId = substitute.arguments!!.getString("bubble_id")
    }
}
