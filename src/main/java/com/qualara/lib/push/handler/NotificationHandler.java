package com.qualara.lib.push.handler;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Fills the notification of a push message (builder_id 1) around its content view.
 */
public interface NotificationHandler {
    void configure(Context context, Notification.Builder builder, RemoteViews content);
}
