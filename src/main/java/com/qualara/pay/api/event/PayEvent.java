/*
 * Event container whose ThirdPayEvent carries one PayResult, set at construction, to EventBus
 * subscribers.
 */
package com.qualara.pay.api.event;

import com.qualara.pay.api.bean.PayResult;

/**
 * 支付事件
 */
public class PayEvent
{
	/**
	 * 第三方支付返回的结果
	 */
	public static class ThirdPayEvent
	{
		private final PayResult result;

		public ThirdPayEvent(PayResult result)
		{
			this.result = result;
		}

		public PayResult getResult()
		{
			return result;
		}
	}
}
