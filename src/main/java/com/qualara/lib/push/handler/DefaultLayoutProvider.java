package com.qualara.lib.push.handler;

import android.net.Uri;

import com.qualara.lib.push.api.LayoutProvider;
import com.umeng.message.entity.UMessage;

/**
 * Opens the message's url as it is; a message without one opens an empty Uri.
 */
public class DefaultLayoutProvider implements LayoutProvider {
    @Override
    public Uri getUri(UMessage msg) {
        return msg == null || msg.url == null ? Uri.EMPTY : Uri.parse(msg.url);
    }
}
