/*
 * Maps payment API classes to URLs; subclasses fill the map in initPayUrl, which the base
 * constructor calls, so subclass fields are not yet set at that point.
 */
package com.qualara.pay.api.bean;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.DontProguardClass;

import java.util.HashMap;
import java.util.Map;

@DontProguardClass
public abstract class PayConfig
{

	private Map<Class, String> mPayUrlMap;

	public PayConfig()
	{
		mPayUrlMap = new HashMap<>();
		initPayUrl(mPayUrlMap);
	}

	protected abstract Map<Class, String> initPayUrl(Map<Class, String> orderMap);


	public String getPayUrl(Class payApi)
	{
		String url;
		if (payApi == null)
		{
			Logger.debug("PayConfig is null");
			url = "";
		}
		else
		{
			// An unmapped class gives null, not the empty string that a null class gets.
			url = mPayUrlMap.get(payApi);
		}
		return url;
	}

}
