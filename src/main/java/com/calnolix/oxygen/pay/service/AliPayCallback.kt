/*
 * Receives the Alipay payment stages for one request id and logs each under the PayCtrl tag. It
 * turns a failed order and the final result into PayEvent posts on EventBus, tagged with that id.
 */
package com.calnolix.oxygen.pay.service

import com.calnolix.oxygen.pay.event.PayEvent
import com.qualara.pay.api.PayCallback
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger

/**
 * 支付宝 充值回调
 */
class AliPayCallback(private val id: Int) : PayCallback {
    override fun onPayStart() {
        Logger.info("PayCtrl", "aliPay onPayStart")
    }

    override fun onCreateOrder(isSuccess: Boolean, code: Int, msg: String?) {
        Logger.infoFormat("PayCtrl", "aliPay onCreateOrder code: %d, msg: %s", code, msg ?: "")
        // A successful order creation posts nothing, so the outcome comes from onThirdPayRsp.
        if (!isSuccess) {
            EventBus.post(PayEvent(id, false, msg))
        }
    }

    override fun onThirdPayStart() {
        Logger.info("PayCtrl", "aliPay onThirdPayStart")
    }

    override fun onThirdPayRsp(isSuccess: Boolean, code: Int, msg: String?) {
        Logger.infoFormat("PayCtrl", "aliPay onThirdPayRsp code: %d, msg: %s", code, msg ?: "")
        // Posted whether the payment succeeded or not.
        EventBus.post(PayEvent(id, isSuccess, msg))
    }

    override fun onPayFinish() {
        Logger.info("PayCtrl", "aliPay onPayFinish")
    }

}
