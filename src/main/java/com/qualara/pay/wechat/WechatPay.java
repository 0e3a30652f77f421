/*
 * Turns the order data from BasePay into a WeChat pay request. It parses the data as a PayOrder,
 * checks that WeChat is installed and that the request passes checkArgs, and then sends it through
 * the WeChat SDK. Any failure before sending ends the flow through onCreateOrderFailed with an
 * empty message. The outcome of a sent request arrives later as a ThirdPayEvent, which BasePay's
 * subscriber turns into the final callbacks.
 */
package com.qualara.pay.wechat;

import com.qualara.pay.api.BasePay;
import com.qualara.pay.api.bean.PayConfig;
import com.qualara.pay.api.bean.PayOrder;
import com.qualara.pay.api.bean.PayResult;
import com.qualara.pay.api.bean.ResponseData;
import com.qualara.pay.api.event.PayEvent.ThirdPayEvent;
import com.google.gson.JsonSyntaxException;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.JsonUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPay extends BasePay
{

	public WechatPay(PayConfig config)
	{
		super(config);
	}

	@Override
	protected void invokePay(ResponseData response)
	{
		Logger.debug("DyPay", "WechatPay_invokePay resp=%s" + response);
		try
		{
			// A malformed body throws JsonSyntaxException, which the catch below handles; a null
			// result is handled in the else branch.
			PayOrder payOrder = JsonUtil.fromJson(response.getData(), PayOrder.class);
			if (payOrder != null)
			{
				IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApp.getContext(), payOrder.getAppId());
				wxapi.registerApp(payOrder.getAppId());

// 检测安装微信
				if (wxapi.isWXAppInstalled())
				{
					PayReq request = new PayReq();
					request.appId = payOrder.getAppId();
					request.partnerId = payOrder.getMCHId();
					request.prepayId = payOrder.getPrepayId();
					// Fixed value; every other field comes from the server's order.
					request.packageValue = "Sign=WXPay";
					request.nonceStr = payOrder.getNonceStr();
					request.timeStamp = payOrder.getTimeStamp();
					request.sign = payOrder.getSign();
					if (request.checkArgs())
					{
						// Reported before sendReq so the callback sees the start even when the
						// send fails at once.
						onThirdPayStart();
						boolean isSendReq = wxapi.sendReq(request);
						Logger.info("DyPay", "WechatPay_invokePay start wechat pay isSendReq=%b.", isSendReq);
						if (!isSendReq)
						{
							// WeChat refused the request, so no answer will come: report it as a failed payment
							EventBus.post(new ThirdPayEvent(new PayResult(false, BaseResp.ErrCode.ERR_SENT_FAILED, "")));
						}
					}
					else
					{
						Logger.error("DyPay", "WechatPay_invokePay request is null valid");
						onCreateOrderFailed("");
					}
				}
				else
				{
					Logger.error("DyPay", "WechatPay_invokePay is not WXAppInstalled");
					onCreateOrderFailed("");
				}
			}
			else
			{
				Logger.error("DyPay", "WechatPay_invokePay payOrder isNull ");
				onCreateOrderFailed("");
			}
		}
		catch (JsonSyntaxException e)
		{
			Logger.debug("DyPay", "WechatPay_invokePay parse PayOrder error", e);
			onCreateOrderFailed("");
		}
	}
}
