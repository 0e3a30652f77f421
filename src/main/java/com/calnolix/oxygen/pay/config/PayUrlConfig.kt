/*
 * Feeds the pay library its channel URLs. initPayUrl keys the passed-in map by the WechatPay and
 * AlipayPayApi classes, fills it from WebUrlProvider and returns that same map.
 */
package com.calnolix.oxygen.pay.config

import com.qualara.pay.alipay.AlipayPayApi
import com.qualara.pay.api.bean.PayConfig
import com.qualara.pay.wechat.WechatPay
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider

class PayUrlConfig : PayConfig() {
    override fun initPayUrl(payUrlMap: MutableMap<Class<out Any>, String>): MutableMap<Class<out Any>, String> {
        payUrlMap[WechatPay::class.java] = WebUrlProvider.getWechatPayUrl()
        payUrlMap[AlipayPayApi::class.java] = WebUrlProvider.getAlipayUrl()
        return payUrlMap
    }
}
