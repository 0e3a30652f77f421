/*
 * Shows toasts from any thread through one shared Toast created lazily. Every show variant ends in
 * showAt, which drops empty text and posts the work to the main looper, where the toast is created
 * if needed, centered at the given offsets and shown.
 */
package com.dalvenix.core.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

/**
 * 实现 toast 的封装
 */
public class ToastUtils {
    private static Toast toast;
    private static int layoutRes = 0;
    private static String toastText = "";

    static void ensureToast() {
        createToast();
    }

    public static void showById(int resID) {
        // The string is resolved on the calling thread; only the display moves to the main thread.
        String message = AppConfig.context.getString(resID);
        show(message);
    }

    /**
     * 将String.format 映射给 Toast.show() 方法
     *
     * @param format Toast的描述
     * @param args   format 中传递的参数
     */
    public static void showFormatted(String format, Object... args) {
        show(String.format(format, args));
    }

    public static void show(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(CharSequence text, int duration) {
        showAt(text, duration, 0, 0);
    }

    public static void showAt(final CharSequence text, final int duration, final int x, final int y) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Posting makes the call return before anything is shown; later calls reuse the same Toast
        // object, changing its text and duration rather than creating a new one.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.assertMainThread("must in main thread!");
                if (toast == null) {
                    ensureToast();
                }
                try {
                    toast.setGravity(Gravity.CENTER, x, y);
                    toast.setText(text);
                    toast.setDuration(duration);
                    toast.show();
                } catch (Exception e) {
                    // Errors from the toast calls are logged rather than thrown, since they run
                    // inside a posted task on the main looper.
                    Logger.logException("BaseToast", e);
                }
            }
        });
    }

    private static void createToast() {
        Logger.logDebug("BaseToast", "createToast");
        toast = Toast.makeText(AppConfig.context, toastText, Toast.LENGTH_SHORT);
        // With layoutRes left at 0 the default toast view is kept; a nonzero id replaces it with
        // that inflated layout.
        if (layoutRes != 0) {
            toast.setView(createToastView());
        }
    }

    private static View createToastView() {
        return LayoutInflater.from(AppConfig.context).inflate(layoutRes, null);
    }
}
