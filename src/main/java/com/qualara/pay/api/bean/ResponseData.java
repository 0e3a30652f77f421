/*
 * Wraps the order response proto. getData and toString read the proto on every call, so a null
 * proto makes both throw.
 */
package com.qualara.pay.api.bean;

import app.proto2.PayProtos;

/**
 * 下单应答：data 为第三方支付所需的订单参数
 */
public class ResponseData
{
	private final PayProtos.PayResponse response;

	public ResponseData(PayProtos.PayResponse response)
	{
		this.response = response;
	}

	public String getData()
	{
		return response.data;
	}

	@Override
	public String toString()
	{
		return "ResponseData{code=" + response.code + ", data=" + response.data + "}";
	}
}
