package com.dalsarel.util;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture that ticks every countDownInterval (onTick, then onFinish).
 */
public abstract class IntervalCountdown extends CountDownTimer {
    public IntervalCountdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
