/*
 * Owns the app-wide floating avatar button built with the FloatWindow library. init stores the
 * Application and builds the window once. refreshFloatWindow rebuilds the window if it is gone,
 * then shows or hides it based on the caller's flag, the stored "show_float" preference and the
 * overlay permission. Tapping the button brings the app forward by firing its launch intent.
 */
package com.dream.toffee.common;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.dream.toffee.R;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.app.BaseApp;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionUtil;

public class FloatWindowManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatWindowManager instance;
    /**
     * Set by init; createFloatWindow and the click handler read it, so init must run before either
     * of them.
     */
    private static Application application;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        FloatWindowManager.application = application;
        createFloatWindow();
    }

    /**
     * Builds only when FloatWindow.get() returns null, so repeated calls never stack a second
     * window.
     */
    public void createFloatWindow() {
        if (FloatWindow.get() == null) {
            ImageView imageView = new ImageView(application);
            imageView.setPadding(5, 5, 5, 5);
            imageView.setImageResource(R.drawable.skin_ic_floating_avatat);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PackageManager pm = application.getPackageManager();
                    // This is the launch intent of the app's own package; if the package manager
                    // returns none, the tap does nothing.
                    Intent localIntent = pm.getLaunchIntentForPackage(BaseApp.getApplication().getPackageName());
                    if (localIntent != null) {

                        // The launch intent is sent as a PendingIntent; when send throws
                        // CanceledException, the same intent is started with startActivity
                        // instead.
                        PendingIntent pi = PendingIntent.getActivity(application, 0, localIntent, 0);
                        if (pi != null) {
                            try {
                                pi.send();
                            } catch (PendingIntent.CanceledException e) {
                                application.startActivity(localIntent);
                            }
                        }
                    }
                }
            });
            FloatWindow
                    .with(application)
                    .setView(imageView)
                    .setWidth(0, 0.09f)
                    .setHeight(0, 0.09f)
                    .setX(0, 0.9f)
                    .setY(1, 0.75f)
                    .setMoveType(2)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setDesktopShow(true)
                    .build();
        }
    }

    /**
     * Any exception, whether from building the window or from the permission check, is caught and
     * printed, so callers never receive a failure.
     */
    public void refreshFloatWindow(boolean show, Activity activity) {
        try {
            if (FloatWindow.get() == null) {
                createFloatWindow();
            }

            // show() is called only when "show_float" is set (true when absent) and either
            // PermissionUtil.hasPermission(activity) holds or the device is below API 23. Every
            // other case calls hide(), the same call used when show is false.
            if (SharedData.getInstance().getBoolean("show_float", true)
                    && (PermissionUtil.hasPermission(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                if (show) {
                    FloatWindow.get().show();
                } else {
                    FloatWindow.get().hide();
                }
            } else {
                FloatWindow.get().hide();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
