/*
 * Immutable third-party payment result. toString prints all three fields; for example, a failed
 * result with code -1 prints success=false, errorCode=-1 and its message.
 */
package com.qualara.pay.api.bean;

/**
 * 第三方支付结果
 */
public class PayResult
{
	private final boolean success;
	private final int errorCode;
	private final String errorMsg;

	public PayResult(boolean success, int errorCode, String errorMsg)
	{
		this.success = success;
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	@Override
	public String toString()
	{
		return "PayResult{success=" + success + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
	}
}
