package com.calnolix.oxygen.pay.callback

/**
 * 支付控制器
 */
interface PayController{

    /**
     * 微信支付
     */
    fun payWechat(id :Int, accountId:String, gold:String)

    /**
     * 支付宝支付
     */
    fun payAlipay(id :Int,accountId:String,gold:String)
}
