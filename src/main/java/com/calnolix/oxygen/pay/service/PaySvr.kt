/*
 * Owns the pay controller: onStart installs PayUrlConfig as PayFactory's config and creates the
 * controller that payCtrl returns.
 */
package com.calnolix.oxygen.pay.service

import com.calnolix.oxygen.pay.PayProvider
import com.calnolix.oxygen.pay.callback.PayController
import com.calnolix.oxygen.pay.config.PayUrlConfig
import com.qualara.pay.api.PayFactory
import com.dalvenix.core.service.BaseService
import com.dalvenix.core.service.ManagedService

class PaySvr: BaseService(), PayProvider {
    private lateinit var mPayCtrl: PayControllerImpl

    override fun onStart(vararg args: ManagedService) {
        super.onStart(*args)
        PayFactory.config = PayUrlConfig()
        mPayCtrl = PayControllerImpl()
    }

    /**
     * Reading this before onStart throws UninitializedPropertyAccessException, since mPayCtrl is
     * lateinit.
     */
    override val payCtrl: PayController
        get() {
            return mPayCtrl
        }
}
