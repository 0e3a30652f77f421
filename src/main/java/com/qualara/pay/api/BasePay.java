/*
 * Runs one payment through a fixed sequence: pay registers this object on the EventBus and reports
 * onPayStart, and createOrder sends the order request. The response hands the server data to the
 * subclass's invokePay, which starts the third-party payment. The outcome comes back as a
 * ThirdPayEvent and is passed to the callback before onPayFinish. A failed order request and a
 * delivered result both end in destroy, which unregisters this object and drops the callback, so
 * each pay call needs one of these endings for the subscription to be released.
 */
package com.qualara.pay.api;

import com.qualara.pay.api.bean.PayConfig;
import com.qualara.pay.api.bean.PayParams;
import com.qualara.pay.api.bean.PayResult;
import com.qualara.pay.api.bean.ResponseData;
import com.qualara.pay.api.request.PayRequest;

import app.proto2.PayProtos;

import com.qualara.pay.api.event.PayEvent.ThirdPayEvent;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePay implements PayApi
{
	protected PayConfig config;
	private PayCallback callback;

	/**
	 * 接入第三方必须调用的方法，配置参数
	 *
	 * @param config
	 */
	public BasePay(PayConfig config)
	{
		// Assigned before the null check, but a null config makes the constructor throw
		// IllegalArgumentException, so no instance is built with it.
		this.config = config;
		// 检查配置
		validateConfig(config);
	}

	private void validateConfig(PayConfig config)
	{
		if (config == null)
		{
			throw new IllegalArgumentException("PayConfig must not be null");
		}
	}

	@Override
	public void pay(PayParams params, PayCallback callback)
	{
		Logger.info("DyPay", "pay");
		// Registration comes first so the ThirdPayEvent posted later reaches onThirdPayResult;
		// callback must not be null, because onPayStart is called on it directly.
		EventBus.register(this);
		this.callback = callback;
		this.callback.onPayStart();
		createOrder(params);
	}

	private void createOrder(PayParams params)
	{
		final PayProtos.PayOrder2 order = new PayProtos.PayOrder2();
		order.accountId = params.getAccountId();
		order.gold = params.getGold();
		order.orderId = params.getOrderId();
		order.payType = params.getPayType();
		PayRequest.PayCommandRequest request = new PayRequest.PayCommandRequest(order)
		{
			@Override
			public void onResponse(PayProtos.PayResponse response, boolean fromCache)
			{
				super.onResponse(response, fromCache);
				Logger.info("DyPay", "createOrder resp. code=%d, errorMsg=%s", response.code, response.detail);
				// Called for any response, whatever its code; the subclass decides from the data
				// whether payment can start.
				invokePay(new ResponseData(response));
			}

			@Override
			public void onError(RequestError error, boolean fromCache)
			{
				super.onError(error, fromCache);
				Logger.warn("DyPay", "createOrder fail code %d, msg %s", error.getCode(), error.getMessage());
				onCreateOrderFailed(error.getMessage());
			}
		};
		request.execute();
	}

	/**
	 * 下单失败
	 *
	 * @param msg
	 */
	protected void onCreateOrderFailed(String msg)
	{
		Logger.info("DyPay", "createOrderFail =%s", msg);
		if (null != callback)
		{
			callback.onCreateOrder(false, -1, msg);
		}
		destroy();
	}

	/**
	 * 开始调起支付
	 */
	protected abstract void invokePay(ResponseData response);

	/**
	 * 拉起第三方支付
	 */
	protected void onThirdPayStart()
	{
		Logger.debug("DyPay", "thirdPayStart");
		if (null != callback)
		{
			callback.onThirdPayStart();
		}
	}

	/**
	 * 第三方调用回调。
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onThirdPayResult(ThirdPayEvent event)
	{
		Logger.info("DyPay", "onThirdPayResult =%s", event.getResult().toString());
		deliverResult(event.getResult());
	}

	private void deliverResult(PayResult result)
	{
		Logger.debug("DyPay", "callbackInvokePay");
		// callback is null once destroy has run, so calls that come after the flow ended do
		// nothing.
		if (null != callback)
		{
			callback.onThirdPayRsp(result.isSuccess(), result.getErrorCode(), result.getErrorMsg());
		}
		//销毁资源
		notifyPayFinish();
		destroy();
	}

	private void notifyPayFinish()
	{
		Logger.debug("DyPay", "callbackPayFinish");
		if (null != callback)
		{
			callback.onPayFinish();
		}
	}

	private void destroy()
	{
		Logger.debug("DyPay", "destroy");
		//解除上次回调订阅
		EventBus.unregister(this);
		callback = null;
	}
}
