package com.dream.toffee.push;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.qualara.lib.push.handler.DefaultNotificationBuilder;

/**
 * The app's push notifications: the default look, with sound and vibration, shown at once.
 */
public class NotificationHandler extends DefaultNotificationBuilder {
    @Override
    public void configure(Context context, Notification.Builder builder, RemoteViews content) {
        super.configure(context, builder, content);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setWhen(System.currentTimeMillis());
    }
}
