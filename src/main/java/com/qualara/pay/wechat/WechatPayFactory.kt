/*
 * Works like the Alipay factory but builds WechatPay; config must hold a PayConfig before
 * createApi runs.
 */
package com.qualara.pay.wechat

import com.qualara.pay.api.PayApi
import com.qualara.pay.api.PayFactory
import com.qualara.pay.api.bean.PayConfig

class WechatPayFactory : PayFactory() {

    override fun createApi(): PayApi {
        requireNotNull(config)
        return WechatPay(config as PayConfig)
    }
}
