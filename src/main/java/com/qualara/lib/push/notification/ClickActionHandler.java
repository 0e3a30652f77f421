package com.qualara.lib.push.notification;

import android.content.Context;
import android.content.Intent;

import com.qualara.lib.push.PushConfig;
import com.umeng.message.entity.UMessage;

/**
 * Opens the configured launch activity (the app's deep-link entry) with the message's link; the
 * message's extras go along as string extras.
 */
public class ClickActionHandler {
    public static void handle(Context context, PushConfig config, UMessage msg) {
        if (config == null || config.getLaunchActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(context, config.getLaunchActivity());
        intent.setData(config.getLayoutProvider().getUri(msg));
        if (msg.extra != null) {
            for (java.util.Map.Entry<String, String> e : msg.extra.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
