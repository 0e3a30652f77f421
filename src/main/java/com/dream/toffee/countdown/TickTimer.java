/*
 * CountDownTimer that publishes its progress on EventBus and mirrors it in static fields, so every
 * instance shares isRunning and remainingTime.
 */
package com.dream.toffee.countdown;

import android.os.CountDownTimer;

import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dalvenix.core.EventBus;

public class TickTimer extends CountDownTimer {
    public static boolean isRunning;
    public static long remainingTime;
    private long interval;


    protected TickTimer() {
        super(0, 0);
    }

    public TickTimer(long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.interval = interval;
        // Set on construction rather than on start; only onFinish clears it.
        isRunning = true;
    }

    @Override
    public void onTick(long l) {
        // Remaining time counted in whole intervals, e.g. 10500 ms left with a 1000 ms interval
        // gives 10.
        remainingTime = l / interval;
        EventBus.post(new BroadcastHolder.LongHolder(remainingTime));
    }

    @Override
    public void onFinish() {
        isRunning = false;
        EventBus.post(new BroadcastHolder.EmptyHolderI());
    }
}
