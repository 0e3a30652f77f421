/*
 * Parses the string arguments into a PayParams. Each private overload then installs its channel's
 * factory on PayFactory, creates the API and pays with a new callback bound to the same id.
 */
package com.calnolix.oxygen.pay.service

import com.calnolix.oxygen.pay.callback.PayController
import com.qualara.pay.alipay.AlipayPayFactory
import com.qualara.pay.api.PayFactory
import com.qualara.pay.api.bean.PayParams
import com.qualara.pay.wechat.WechatPayFactory

/**
 * 充值控制
 */
class PayControllerImpl : PayController {
    override fun payWechat(id: Int, accountId: String, gold: String) {
        // toLong throws NumberFormatException if accountId or gold is not a whole number, before
        // any payment starts.
        val accounts = accountId.toLong()
        val golds = gold.toLong()
        payWechat(id,PayParams(id.toString(), accounts, 4, golds))
    }

    override fun payAlipay(id: Int,accountId: String, gold: String) {
        val accounts = accountId.toLong()
        val golds = gold.toLong()
        payAlipay(id,PayParams(id.toString(), accounts, 3, golds))
    }

       private fun payWechat(id: Int,params: PayParams) {
        PayFactory.setFactory(WechatPayFactory()).createApi().pay(params, WechatPayCallback(id))
    }

    private fun payAlipay(id: Int,params: PayParams) {
        PayFactory.setFactory(AlipayPayFactory()).createApi().pay(params, AliPayCallback(id))
    }

}
