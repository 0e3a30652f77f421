/*
 * Shows a numeric countdown as a series of centred custom toasts, one image per second, then plays
 * a short sequence of text images once it reaches zero. start drives a one-second CountDownTimer
 * that calls showCountDown. On finish, one manufacturer gets a window overlay through
 * WindowCountDown, and every other device gets the toast-based showNewYearText. mPreToast is
 * shared by every path, so each new toast cancels the one before it, and mIndex steps through the
 * text frames. Both timers and the Handler need a thread with a Looper, normally the main thread.
 */
package com.dream.toffee.activitys.countdown;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dream.toffee.R;
import com.dalsarel.Kerry;
import com.dalvenix.core.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class NewCountDown {
    /**
     * Ten number frames. showCountDown uses the remaining seconds directly as the index, so entry
     * n shows when n seconds remain, and any count of 10 or more shows the last entry.
     */
    private int[] mNewYearNum = {R.drawable.new_year1, R.drawable.new_year2,
            R.drawable.new_year3, R.drawable.new_year4, R.drawable.new_year5,
            R.drawable.new_year6, R.drawable.new_year7, R.drawable.new_year8,
            R.drawable.new_year9, R.drawable.new_year10};


    /**
     * Ten text frames, played in order by showNewYearText, with the final entry at index 9 held
     * longest. The same array is handed to WindowCountDown.
     */
    private int[] mNewYearText = {R.drawable.new_year_text1, R.drawable.new_year_text2,
            R.drawable.new_year_text3, R.drawable.new_year_text4, R.drawable.new_year_text5,
            R.drawable.new_year_text6, R.drawable.new_year_text7, R.drawable.new_year_text8,
            R.drawable.new_year_text9, R.drawable.new_year_text10,};

    /**
     * The most recently shown toast. It is cancelled before a new one is built, so frames replace
     * each other instead of queueing.
     */
    private Toast mPreToast;
    /**
     * The next text frame to show. showNewYearText resets it to 0, and it advances after each
     * frame.
     */
    private int mIndex;

    /**
     * time is in seconds. The timer runs for time * 1000 ms with a 1000 ms interval.
     */
    public void start(long time) {
        Logger.info("countDown  start time: " + time);

        new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncating division: 4999 ms left gives 4, so each tick shows the whole seconds
                // remaining.
                long senconds = millisUntilFinished / 1000;

                Logger.info("countDown  start senconds: " + senconds);
                showCountDown(false, senconds);
            }

            @Override
            public void onFinish() {
                // The -1 is never used as an index, because the finish branch ignores the seconds
                // value.
                showCountDown(true, -1);
                Logger.info("countDown  start finish  100");
            }
        }.start();
        // Shows the starting number at once, since the timer's first tick arrives later through
        // its Handler.
        showCountDown(false, time);
    }

    private void showCountDown(boolean finish, long senconds) {
        View dialog_view = LayoutInflater.from(Kerry.getContext()).inflate(R.layout.countdown_dialog, null);
        ImageView mImageView = (ImageView) dialog_view.findViewById(R.id.countdown_image);
        Logger.info("countDown  senconds: " + senconds);
        if (mPreToast != null) {
            mPreToast.cancel();
        }

        Toast toast = new Toast(Kerry.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        mPreToast = toast;
        if (finish) {

            // Only this manufacturer gets the window overlay; every other device takes the toast
            // animation.
            if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                new WindowCountDown(mNewYearText).start();
            } else {
                showNewYearText(dialog_view, mImageView);
            }
        } else {
            long num = senconds;
            // Clamps to the last index. With 10 frames, a start of 15 shows entry 9 until fewer
            // than 10 seconds remain.
            if (senconds >= mNewYearNum.length) {
                num = mNewYearNum.length - 1;
            }
            mImageView.setImageResource(mNewYearNum[(int) num]);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(dialog_view);
            toast.show();
        }


    }

    private void showNewYearText(final View view, final ImageView mImageView) {
        mIndex = 0;
        // 1800 ms at 200 ms steps gives about nine ticks. They show entries 0 up to 8 in turn,
        // then onFinish jumps to 9.
        new CountDownTimer(1800, 200) {
            @Override
            public void onTick(long millisUntilFinished) {

                Logger.info(" countDown Test"
                        + "  mill: " + millisUntilFinished / 100);
                startShowText(false);
            }

            @Override
            public void onFinish() {
                Logger.info(" countDown Test" + "  onFinish: ");
                mIndex = 9;
                startShowText(true);
            }


            private void startShowText(boolean finish) {
                if (mPreToast != null) {
                    mPreToast.cancel();
                }

                Toast toast = new Toast(Kerry.getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                mPreToast = toast;

                // The last frame is kept up for 6000 ms by showing it repeatedly, since a single
                // LENGTH_LONG toast disappears sooner.
                if (finish) {
                    mIndex = 9;
                    mImageView.setImageResource(mNewYearText[mIndex]);
                    toast.setView(view);
                    toast.setDuration(Toast.LENGTH_LONG);
                    showToastDelay(toast, 6000);
                } else {
                    mImageView.setImageResource(mNewYearText[mIndex]);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(view);
                    toast.show();
                }
                mIndex++;

            }
        }.start();

    }

    /**
     * Shows the toast at once and again every 2000 ms on a java.util.Timer thread. After delayTime
     * it cancels both the toast and the timer, so 6000 gives about three showings, at 0, 2000 and
     * 4000 ms. The Handler binds to the calling thread's Looper, so the caller needs one.
     */
    public void showToastDelay(final Toast toast, long delayTime) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, delayTime);
    }


}
