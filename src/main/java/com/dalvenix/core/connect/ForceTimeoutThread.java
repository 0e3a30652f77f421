/*
 * Looper thread that, once started, loads the FORCE_TIME_OUT preference into a static flag that
 * any thread can read.
 */
package com.dalvenix.core.connect;

import android.os.Handler;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.PreferenceUtil;

class ForceTimeoutThread extends LooperThread {
    /**
     * Stays false until the posted read has run on this thread, and also stays false if the
     * preference is absent.
     */
    public static volatile boolean forceTimeout = false;

    protected ForceTimeoutThread() {
        super(null);
    }

    @Override
    public synchronized void start() {
        super.start();
        // No read is posted when getHandler returns null, which leaves the flag false.
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    forceTimeout = PreferenceUtil.getInstance(BaseApp.gContext).getBoolean("FORCE_TIME_OUT", false);
                }
            });
        }
    }

    @Override
    public boolean quit() {
        return super.quit();
    }

    @Override
    public boolean quitSafely() {
        return super.quitSafely();
    }
}
