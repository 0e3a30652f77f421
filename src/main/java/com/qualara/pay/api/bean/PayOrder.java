/*
 * Read-only holder of six WeChat order strings, each null until filled. Note that getMCHId returns
 * the mchId field.
 */
package com.qualara.pay.api.bean;

/**
 * 微信支付订单参数（由下单应答的 data 解析）
 */
public class PayOrder
{
	private String appId;
	private String mchId;
	private String prepayId;
	private String nonceStr;
	private String timeStamp;
	private String sign;

	public String getAppId()
	{
		return appId;
	}

	public String getMCHId()
	{
		return mchId;
	}

	public String getPrepayId()
	{
		return prepayId;
	}

	public String getNonceStr()
	{
		return nonceStr;
	}

	public String getTimeStamp()
	{
		return timeStamp;
	}

	public String getSign()
	{
		return sign;
	}
}
