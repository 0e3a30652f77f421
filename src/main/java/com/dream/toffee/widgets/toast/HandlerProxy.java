package com.dream.toffee.widgets.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a toast's internal handler: hands every message to that handler and drops the
 * BadTokenException Android 7.1 throws when the toast's window token is already gone.
 */
public class HandlerProxy extends Handler {
    private final Handler target;

    public HandlerProxy(Handler target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
