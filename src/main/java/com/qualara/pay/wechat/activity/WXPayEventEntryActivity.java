/*
 * Receives WeChat SDK responses for the payment flow. A subclass supplies the app id, and the
 * activity passes each incoming intent to the SDK, which calls onReq or onResp. A pay response
 * becomes a PayResult posted as a ThirdPayEvent, which BasePay's subscriber turns into the final
 * callbacks.
 */
package com.qualara.pay.wechat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualara.pay.api.event.PayEvent.ThirdPayEvent;
import com.qualara.pay.api.bean.PayResult;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WXPayEventEntryActivity extends Activity implements IWXAPIEventHandler
{
	private IWXAPI wxApi;

	protected abstract String getAppId();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, getAppId());
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent current when the activity is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq)
	{

	}

	@Override
	public void onResp(BaseResp baseResp)
	{
		Logger.info("DyPay", "WXPayEntryActivity_wechat onPayFinish, errCode:%d, errorMsg:%s typ: %d", baseResp
				.errCode, baseResp.errStr, baseResp.getType());
		// Only pay responses are posted; success means errCode equals ERR_OK, and any other code
		// counts as a failure.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			PayResult result = new PayResult(baseResp.errCode == BaseResp.ErrCode.ERR_OK, baseResp.errCode,
					baseResp.errStr);
			EventBus.post(new ThirdPayEvent(result));
		}
		// Finished whatever the response type.
		finish();
	}
}
