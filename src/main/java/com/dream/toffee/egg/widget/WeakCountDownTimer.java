/*
 * Wraps CountDownTimer so that it holds its listener only weakly and forwards each tick and the
 * finish together with a caller-chosen tickIndex. One listener can therefore run several timers
 * and tell them apart. Once the listener has been garbage-collected, ticks and the finish are
 * dropped.
 */
package com.dream.toffee.egg.widget;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class WeakCountDownTimer<T extends WeakCountDownTimer.TickListener> extends CountDownTimer {

    private WeakReference<T> listenerRef;
    private int tickIndex = 0;
    private long millisInFuture;

    public WeakCountDownTimer(int tickIndex, long millisInFuture, long countDownInterval, T listener) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture=millisInFuture;
        this.tickIndex = tickIndex;
        listenerRef = new WeakReference<>(listener);
    }

    public WeakCountDownTimer(long millisInFuture, long countDownInterval, T listener) {
        this(0, millisInFuture, countDownInterval, listener);
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        T listener = listenerRef.get();
        if (listener != null) {
            // Remaining time rounds up to whole seconds, so 2500 ms gives 3 and 1000 ms gives 1.
            int timeLaveLeft = (int) Math.ceil(millisUntilFinished / 1000f);
            listener.onTick2(tickIndex, timeLaveLeft);
        }
    }

    @Override
    public void onFinish() {
        T listener = listenerRef.get();
        if (listener != null) {
            listener.onFinish2(tickIndex);
        }
    }

    public interface TickListener {
        void onTick2(int tickIndex, int timeLaveLeft);

        void onFinish2(int tickIndex);
    }
}
