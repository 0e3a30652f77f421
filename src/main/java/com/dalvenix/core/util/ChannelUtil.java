/*
 * Returns the channel kept by AppEnv. The context argument is not used.
 */
package com.dalvenix.core.util;

import android.content.Context;

import com.dalvenix.core.AppEnv;

public class ChannelUtil {
    public static String getChannel(Context context) {
        return AppEnv.getChannel();
    }
}
