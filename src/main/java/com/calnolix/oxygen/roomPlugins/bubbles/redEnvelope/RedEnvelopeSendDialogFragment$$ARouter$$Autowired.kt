/*
 * Copies the route arguments into a RedEnvelopeSendDialogFragment: the "bubble_target_id" long
 * becomes targetId and the "bubble_type_key" int becomes bubbleType.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RedEnvelopeSendDialogFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as RedEnvelopeSendDialogFragment

        // The fragment must carry an arguments bundle or the !! throws; a key missing from the
        // bundle reads as 0.
        substitute.targetId = substitute.arguments!!.getLong("bubble_target_id")


        substitute.bubbleType = substitute.arguments!!.getInt("bubble_type_key")

    }
}
