/*
 * A countdown timer that reports each tick, as whole seconds remaining, and the finish to a
 * listener it holds only weakly. It passes its tag along so one listener can tell several timers
 * apart. Once the listener is collected, the timer keeps running but its callbacks do nothing.
 */
package com.dream.toffee.widgets.view;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * 使用弱引用代替强引用
 */
public class WeakCountDownTimer<T extends WeakCountDownTimer.TickListener> extends CountDownTimer {
    private WeakReference<T> listenerRef;
    private long millisInFuture;
    private int tag = 0;

    public WeakCountDownTimer(int tag, long millisInFuture, long countDownInterval, T listener) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.tag = tag;
        this.listenerRef = new WeakReference<>(listener);
    }

    public WeakCountDownTimer(long millisInFuture, long countDownInterval, T listener) {
        // The tag defaults to 0.
        this(0, millisInFuture, countDownInterval,listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final TickListener listener = listenerRef.get();
        if (listener != null) {
            // Rounds up, so 2500 ms left reports 3 and 1 ms left reports 1.
            int seconds = (int) Math.ceil(millisUntilFinished / 1000.0f);
            listener.onTimerTick(tag, seconds);
        }
    }

    @Override
    public void onFinish() {
        TickListener listener = listenerRef.get();
        if (listener != null) {
            listener.onTimerFinished(tag);
        }
    }

    public interface TickListener {
        void onTimerTick(int tag, int seconds);

        void onTimerFinished(int tag);
    }
}
