/*
 * Gives callers the PayController that starts Wechat and Alipay payments.
 */
package com.calnolix.oxygen.pay

import com.calnolix.oxygen.pay.callback.PayController

interface PayProvider {
    val payCtrl: PayController
}
