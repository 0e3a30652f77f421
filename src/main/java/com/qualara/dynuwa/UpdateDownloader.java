/*
 * Downloads the update APK and mirrors its progress to an optional listener and an optional
 * notification. The constructor posts a starting notification when enabled and builds a
 * DownloadTask that saves newVersion.apk into the given directory with resume and overwrite on.
 * start() must be called to begin. The task then calls back onProgressChange, onComplete and
 * onError. Every notification uses id 0, so each post replaces the previous one and cancel clears
 * it.
 */
package com.qualara.dynuwa;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.qualara.dynuwa.util.FileUtils;
import com.qualara.nuwa.R;
import com.dalvenix.core.log.Logger;
import com.galdador.downloadcenter.task.DownloadCallback;
import com.galdador.downloadcenter.task.DownloadTask;

import java.io.File;

public class UpdateDownloader implements DownloadCallback{

    private static final String TAG = "DYNuWa_" + UpdateDownloader.class.getSimpleName();
    private Context context;
    private DownloadTask downloadTask;
    /**
     * Null unless showNotification was true; onComplete treats null as "no notification" and takes
     * the foreground path.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set only in showStartNotification, which is why every cancel is guarded by showNotification.
     */
    private NotificationManager notificationManager;
    /**
     * May be null or cleared by the dialog; completion then falls back to installing directly.
     */
    private DownloadListener listener;
    /**
     * Channel registered on API 26 and above; the builder passes it on every version.
     */
    private static final String channelId = "app_update_id";
    private static final CharSequence channelName = "app_update_channel";
    private boolean showNotification;


    public interface DownloadListener{
        void onProgress(int progress);
        void onSuccess();
        void onFailure();
    }

    UpdateDownloader(Context context , String downloadUrl , String saveDir,String md5){
        this(context,downloadUrl,saveDir,true,md5);
    }

    UpdateDownloader(Context context, String downloadUrl,String saveDir, boolean showNotification,String md5){
        // The application context is held, so a downloader outliving the dialog keeps no reference
        // to its Activity.
        this.context = context.getApplicationContext();
        this.showNotification = showNotification;
        if(showNotification) {
            showStartNotification();
        }
        // The task's own notification and auto-install are turned off because this class handles
        // both itself; overwrite replaces any existing newVersion.apk.
        DownloadTask.Builder taskBuilder = new DownloadTask.Builder(downloadUrl,saveDir, "newVersion.apk")
                .setShowNotification(false)
                .setAutoInstall(false)
                .setResumable(true)
                .setOverwrite(true)
                .setCallback(this);
        // An empty or null MD5 is simply not given to the task.
        if(!TextUtils.isEmpty(md5)){
            taskBuilder.setMd5(md5);
        }

        downloadTask = taskBuilder.build();
    }

    public void start() {
        downloadTask.start();
    }

    @Override
    public void onComplete(DownloadTask task) {
        Logger.info(TAG, "onComplete");
        // In the foreground, or without a notification, the listener is told of success, or the
        // APK is installed directly when there is no listener; in the background, the notification
        // becomes a tap-to-install entry.
        if(FileUtils.isAppForeground(context) || notificationBuilder == null){
            if(showNotification) {
                notificationManager.cancel(0);
            }
            if(listener != null){
                listener.onSuccess();
            }else{
                FileUtils.installApk(context, new File(task.getFilePath()));
            }

        }else{
            if(showNotification) {
                Intent intent = FileUtils.getInstallIntent(context, new File(task.getFilePath()));
                // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching
                // PendingIntent and replaces its extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent)
                        .setContentTitle(FileUtils.getAppName(context))
                        .setContentText(context.getResources().getString(R.string.nuwa_download_completed))
                        .setProgress(0, 0, false)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL);

                Notification notification = notificationBuilder.build();
                // Assigning the flags replaces the ongoing flag set during progress, so the
                // finished notification can be swiped away and clears when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
            }
        }
    }

    @Override
    public void onError(DownloadTask task, int reason, String msg) {
        Logger.error(TAG, msg);
        if(showNotification) {
            // The progress notification is removed on error; with no listener nothing else
            // happens.
            notificationManager.cancel(0);
        }
        if(listener != null){
            listener.onFailure();
        }
    }

    @Override
    public void onProgressChange(DownloadTask task, long contentLength, long currentContentLength) {
        // For example, 2,500,000 of 10,000,000 bytes gives 25. A contentLength of 0 makes the
        // float division Infinity, which casts to Integer.MAX_VALUE, or NaN when both are 0, which
        // casts to 0.
        int progress = (int) (100.0f * currentContentLength / contentLength);

        // The listener is updated before the notification check, so it gets progress even when
        // notifications are off.
        if(listener != null){
            listener.onProgress(progress);
        }

        if(notificationBuilder == null || !showNotification){
            return;
        }
        Logger.info(TAG, "onProgressChange:" + progress);
        notificationBuilder.setContentTitle(String.format(context.getResources().getString(R.string.nuwa_downloading_title),FileUtils.getAppName(context)))
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());
        Notification notification = notificationBuilder.build();
        notificationManager.notify(0, notification);
    }

    @Override
    public void onStart(DownloadTask task) {
    }

    private void showStartNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is high importance but has vibration, lights and sound turned off, so posts
        // stay silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//Android 8.0处理
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        notificationBuilder.setContentTitle(context.getResources().getString(R.string.nuwa_start_download))
                .setContentText(context.getResources().getString(R.string.nuwa_connecting_server))
                .setSmallIcon(R.drawable.fresh)
                .setLargeIcon(FileUtils.toBitmap(FileUtils.getAppIcon(context)))
                .setOngoing(true)
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());

        Notification notification = notificationBuilder.build();
        // The starting notification uses the same id 0 that later progress, completion and cancel
        // calls target.
        notificationManager.notify(0, notification);
    }

    /**
     * Passing null is allowed; completion then installs without the dialog.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
