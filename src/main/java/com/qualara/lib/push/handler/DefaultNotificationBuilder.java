package com.qualara.lib.push.handler;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Shows the content view with the app icon; a click removes the notification.
 */
public class DefaultNotificationBuilder implements NotificationHandler {
    @Override
    public void configure(Context context, Notification.Builder builder, RemoteViews content) {
        builder.setContent(content)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }
}
