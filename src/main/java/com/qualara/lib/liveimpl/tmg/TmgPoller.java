/*
 * Keeps one static poller that calls Poll on the SDK context every 33 ms on a Handler bound to the
 * looper of the thread that first calls start. start does nothing if a poller already exists; stop
 * cancels the loop and drops the instance, so the next start creates a fresh one.
 */
package com.qualara.lib.liveimpl.tmg;

import android.os.Handler;

import com.tencent.TMG.ITMGContext;

public class TmgPoller
{    
    /**
     * The no-argument Handler binds to the looper of the constructing thread, here the thread that
     * calls start.
     */
    private Handler handler = new Handler();
    private static TmgPoller instance = null;
    
    private static boolean pollEnabled = true;
    
    TmgPoller()
    {
    }
    
    public static void start()
    {
        if (instance == null)
        {
            instance = new TmgPoller();
            instance.schedule();
        }
    }
    
    public static void stop()
    {
        if (instance != null)
        {
            instance.cancel();
            instance = null;
        }
    }
    
    private Runnable pollTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (pollEnabled && ITMGContext.GetInstance(null) != null)
            {
                ITMGContext.GetInstance(null).Poll();
            }
            // Reschedules itself even when the poll is skipped, so the loop ends only through
            // cancel.
            handler.postDelayed(pollTask, 33); //每33毫秒调用一次Poll()
        }
    };
    
    private void schedule()
    {
        handler.postDelayed(pollTask, 33);
    }

    private void cancel()
    {
        handler.removeCallbacks(pollTask);
    }
}
