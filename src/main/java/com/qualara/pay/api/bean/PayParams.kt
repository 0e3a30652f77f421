/*
 * Mutable holder for an order id, account id, pay type and gold amount.
 */
package com.qualara.pay.api.bean

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
class PayParams(
        var orderId: String,
        var accountId: Long,
        var payType: Int,
        var gold: Long
)
