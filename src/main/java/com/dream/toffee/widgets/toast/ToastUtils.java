/*
 * Static helpers for showing toasts from any thread. Most entry points end in showCustomToast,
 * which inflates a custom layout into a HookedToast on the main thread; showLongToast instead
 * posts a standard long toast. On API 25 only, both paths use reflection to swap the toast's
 * internal handler for a HandlerProxy before showing.
 */
package com.dream.toffee.widgets.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.toffee.R;
import com.dalsarel.AppUtils;
import com.dalvenix.core.log.Logger;

import java.lang.reflect.Field;

public class ToastUtils {

    public static void showToast(String str) {
        showToastOnMain(AppUtils.getContext(), str);
    }

    public static void showLongToast(final String text) {
        // Always posts, even when already on the main thread, so the toast is created after the
        // current message finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(AppUtils.getContext(), text, Toast.LENGTH_LONG);
                if (isAndroid71()) {
                    hookToastHandler(toast);
                }
                toast.show();
            }
        });
    }

    public static void showDebugPrompt(String msg) {
        Logger.log("Prompt", "showShort %s", msg);
        showMessage(msg);
    }

    public static void showMessage(String msg) {
        showToastOnMain(AppUtils.getContext(), msg);
    }

    public static void showToastOnMain(final Context context, final String message) {
        // Calls from the main thread run directly and all others are posted to it, so inflation
        // and toast creation always happen on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showCustomToast(context, message);
                }
            });
        } else {
            showCustomToast(context, message);
        }
    }


    public static void showCustomToast(final Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.eplay_toast, null);

        TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
        // Caps the text at 80 percent of the screen width, for example 864 pixels on a 1080-pixel
        // screen.
        textView1.setMaxWidth((int) (AppUtils.SCREEN_WIDTH * 0.8));
        textView1.setText(message);
        // The toast is built from the application context, and HookedToast applies the API 25
        // handler hook when it is shown.
        Toast toast = new HookedToast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    private static void hookToastHandler(Toast toast) {
        try {
            // Reads the private mTN field and its mHandler, then puts a HandlerProxy wrapping the
            // original handler in its place. Any failure, such as a field missing on a given
            // build, is logged and the toast is shown unchanged.
            Field sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            Object tn = sField_TN.get(toast);
            Field sField_TN_Handler = tn.getClass().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
            Handler mHandler = (Handler) sField_TN_Handler.get(tn);
            HandlerProxy handlerProxy = new HandlerProxy(mHandler);
            sField_TN_Handler.set(tn, handlerProxy);
        } catch (Exception e) {
            Logger.e("ToastCompt", "the toast exception is:" + e.getMessage());
        }
    }

    protected static boolean isAndroid71() {
        // Requires an exact match, so only API 25 qualifies.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    private static class HookedToast extends Toast {

        public HookedToast(Context con) {
            super(con);
        }

        @Override
        public void show() {
            if (isAndroid71()) {
                hookToastHandler(this);
            }
            super.show();
        }
    }
}
