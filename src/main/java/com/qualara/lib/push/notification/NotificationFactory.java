/*
 * Builds the notification content view in the push layout, setting title and text straight from
 * the message and the large icon from the app.
 */
package com.qualara.lib.push.notification;

import android.content.Context;
import android.widget.RemoteViews;

import com.qualara.lib.push.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Builds the content view of a push notification from the message's title and text.
 */
public class NotificationFactory {
    public static RemoteViews create(Context context, UmengMessageHandler handler, UMessage msg) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.dypush_notification);
        views.setTextViewText(R.id.notification_title, msg.title);
        views.setTextViewText(R.id.notification_text, msg.text);
        // The large icon is always the application's own icon, whatever the message contains.
        views.setImageViewResource(R.id.notification_large_icon, context.getApplicationInfo().icon);
        return views;
    }
}
