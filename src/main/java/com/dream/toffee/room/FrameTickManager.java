/*
 * Drives frame animation from one Handler on the main looper: each registered FrameTicker gets
 * nextFrame about every 40 ms while at least one is registered. addTicker starts the loop with a
 * delayed start message when it is not running. Each dispatch posts the next tick while running is
 * set. Removing the last ticker clears the flag and drops pending messages, which ends the chain.
 * The list and the flag have no locking, and the handler reads them on the main looper.
 */
package com.dream.toffee.room;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvenix.core.app.BaseApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * frame分发管理器
 */
public class FrameTickManager {
    // tickers队列
    private List<FrameTicker> tickers = new ArrayList<>();
    // 动画间隔时间
    private static final int DELAY_TIME = 40;

    // 是否有动画正在进行
    private boolean running;

    // 主线程
    private TickHandler handler = new TickHandler(BaseApp.gMainHandle.getLooper(), this);

    /**
     * Both message kinds run the same dispatch. The manager is held only through a weak reference.
     */
    private static class TickHandler extends Handler {

        private static final int WHAT_START = 0x1000;
        private static final int WHAT_TICK = 0x1001;

        private WeakReference<FrameTickManager> owner;

        TickHandler(Looper looper, FrameTickManager owner) {
            super(looper);
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FrameTickManager tickManager = owner.get();
            if (tickManager != null) {
                switch (msg.what) {
                    case WHAT_START:
                        tickManager.dispatchTicks();
                        break;
                    case WHAT_TICK:
                        tickManager.dispatchTicks();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private FrameTickManager() {
    }

    private static class InstanceHolder {
        public static FrameTickManager INSTANCE = new FrameTickManager();
    }

    public static FrameTickManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A ticker already in the list is not added twice. The loop is started only when not running,
     * so repeated adds never start a second message chain.
     */
    public void addTicker(FrameTicker ticker) {
        if (!tickers.contains(ticker)) {
            tickers.add(ticker);
        }

        if (!running) {
            running = true;
            handler.sendEmptyMessageDelayed(TickHandler.WHAT_START, DELAY_TIME);
        }
    }

    /**
     * Removing a ticker that is not in the list changes nothing. The loop stops only once the list
     * is empty.
     */
    public void removeTicker(FrameTicker ticker) {
        tickers.remove(ticker);
        if (tickers.size() == 0) {
            running = false;
            handler.removeMessages(TickHandler.WHAT_TICK);
            handler.removeMessages(TickHandler.WHAT_START);
        }
    }

    /**
     * nextFrame must not add or remove tickers. The for-each iterator would then throw
     * ConcurrentModificationException.
     */
    public void dispatchTicks() {
        for (FrameTicker ticker : tickers) {
            ticker.nextFrame();
        }

        // After removeTicker empties the list, running is false and no further tick is posted.
        if (running) {
            handler.sendEmptyMessageDelayed(TickHandler.WHAT_TICK, DELAY_TIME);
        }
    }
}
