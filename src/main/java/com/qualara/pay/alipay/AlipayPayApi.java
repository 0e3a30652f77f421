// Stand-in for the Alipay SDK payment (not served): no Alipay here, so every payment answers unpaid.
package com.qualara.pay.alipay;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.qualara.pay.api.BasePay;
import com.qualara.pay.api.bean.PayConfig;
import com.qualara.pay.api.bean.PayResult;
import com.qualara.pay.api.bean.ResponseData;
import com.qualara.pay.api.event.PayEvent.ThirdPayEvent;

public class AlipayPayApi extends BasePay
{
	public AlipayPayApi(PayConfig config)
	{
		super(config);
	}

	@Override
	protected void invokePay(ResponseData response)
	{
		Logger.info("DyPay", "AlipayPayApi_invokePay resp=%s", String.valueOf(response));
		onThirdPayStart();
		EventBus.post(new ThirdPayEvent(new PayResult(false, -1, "Alipay is not available: not paid")));
	}
}
