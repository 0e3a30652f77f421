package com.qualara.lib.push.api;

import android.net.Uri;

import com.umeng.message.entity.UMessage;

/**
 * Gives the link a clicked push message opens.
 */
public interface LayoutProvider {
    Uri getUri(UMessage msg);
}
