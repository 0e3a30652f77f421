/*
 * Contract for a profile list entry: identifier, name, description and a click action given a
 * Context.
 */
package com.galdador.xhx.serviceapi.im.bean;

import android.content.Context;

public interface ProfileSummary{

	String getIdentify();
	String getName();
	String getDescription();
	void onClick(Context context);

}
