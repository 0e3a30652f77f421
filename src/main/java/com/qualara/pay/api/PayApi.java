/*
 * Progress and outcome reach the caller only through PayCallback, never through a return value.
 */
package com.qualara.pay.api;

import com.qualara.pay.api.bean.PayParams;

/**
 * 一种支付方式：下单并拉起第三方支付
 */
public interface PayApi
{
	void pay(PayParams params, PayCallback callback);
}
