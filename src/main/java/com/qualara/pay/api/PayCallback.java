/*
 * Stages of one payment, where both result methods carry a success flag, a code and a message.
 */
package com.qualara.pay.api;

/**
 * 支付过程回调
 */
public interface PayCallback
{
	void onPayStart();

	void onCreateOrder(boolean isSuccess, int code, String msg);

	void onThirdPayStart();

	void onThirdPayRsp(boolean isSuccess, int code, String msg);

	void onPayFinish();
}
