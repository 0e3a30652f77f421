/*
 * Keeps a service in the foreground by building and posting a low-priority notification whose ID
 * is the current process ID. On Android 8 and later, createNotificationChannel must run before
 * startForegroundNotification, because the notification names channelId. Title, text and icon are
 * looked up by resource name at runtime through getResourceId. stopForegroundNotification ends
 * foreground state and removes the notification.
 */
package com.galdador.downloadcenter.backgroundprocess.processprotecter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.downloadcenter.R;
import com.galdador.downloadcenter.backgroundprocess.RemoteBackgroundProcess;
import com.galdador.downloadcenter.backgroundprocess.util.ReflectionUtil;

import junit.framework.Assert;

public class ForegroundNotifier {

    private Service service;

    /**
     * The same ID is used to create the channel and to tag the notification, so the two must stay
     * equal.
     */
    private final String channelId = "DY_download_center";
    /**
     * This and the next two names are resolved with getIdentifier in the app's own package, so
     * resources with exactly these names and types must exist.
     */
    private final String iconName = "ic_download_notify";
    private final String titleName = "download_center_notify_title";
    private final String contentName = "download_center_notify_content";
    /**
     * Used as the notification ID for startForeground, which rejects an ID of 0.
     */
    private final int processId;

    public ForegroundNotifier(Service service) {
        processId = android.os.Process.myPid();
        // junit's Assert throws AssertionFailedError here if the process ID is 0.
        Assert.assertEquals(true, processId != 0);
        this.service = service;
    }

    public void stopForegroundNotification() {
        if (service != null) {
            Logger.info("ServiceForgroundUtil", "stopForeground");
            // Passing true also removes the notification, not just the foreground state.
            service.stopForeground(true);
        }
    }

    public void createNotificationChannel() {
        if (service == null) {
            return;
        }
        // Notification channels exist only from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    service.getString(R.string.download_center_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            String description = service.getString(R.string.download_center_notification_channel_description);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(service.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

    }

    public void startForegroundNotification(){
        if (service != null) {
            Logger.info("ServiceForgroundUtil", "startForeground");
            service.startForeground(processId, buildNotification());
        }
    }

    private Notification buildNotification(){
        Intent nfIntent = new Intent(service, RemoteBackgroundProcess.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(this.service);

        if(service!= null) {
            // A name that cannot be found yields an ID of 0 or less, and getString then throws
            // Resources.NotFoundException.
            builder.setContentTitle(service.getResources().getString(getResourceId(titleName, "string")));
            builder.setContentText(service.getResources().getString(getResourceId(contentName, "string")));
            builder.setSmallIcon(getResourceId(iconName, "drawable"));//通知栏小图标
        }

        builder.setContentIntent(pendingIntent);

       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           builder.setChannelId(channelId);
       }

        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The priority is set on the built notification through reflection, to PRIORITY_MIN.
            // From Android 8, the channel's importance governs instead.
            setFieldReflectively(notification, "priority", Notification.PRIORITY_MIN);
        }

        return notification;
    }

    private void setFieldReflectively(Object obj, String name, Object value) {
        ReflectionUtil.setField(obj, name, value);
    }

    /**
     * Returns -1 when there is no service and 0 when getIdentifier finds nothing; only the second
     * case is reported through EventBus.
     */
    private int getResourceId(String name, String type) {
        int id = -1;
        if (service == null) {
            Logger.error("ServiceForgroundUtil", "getIdentifier error: mTargetService is null!");
            return id;
        }

        id = service.getResources().getIdentifier(name, type, service.getPackageName());
        if (id <= 0) {
            EventBus.logFormatted("getIdentifier error: cannot find res(type=%s, name=%s)", type, name);
        }
        return id;
    }

}
