/*
 * Plays the sequence of text images as an overlay window instead of toasts. start builds
 * non-touchable, non-focusable, screen-on layout params and one inflated view. showNewYearText
 * then steps a 1800 ms timer through the frames by swapping that view's image. The view is
 * attached to the WindowManager once and detached 6000 ms after the last frame, or at once if the
 * app reports itself locked when the final step runs. mWM is set only in start, the single way in,
 * so the timer callbacks can rely on it.
 */
package com.dream.toffee.activitys.countdown;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dream.toffee.R;
import com.dalsarel.Kerry;
import com.dalvenix.core.app.AppStatus;
import com.dalvenix.core.log.Logger;

public class WindowCountDown {

    /**
     * The frame index. It starts at 0 from the field default and is never reset here.
     */
    private int mIndex;
    private WindowManager mWM;
    /**
     * The frame resources supplied by the caller. Index 9 is read at the end, so at least ten
     * entries are needed.
     */
    private int[] mNewYearText;

    public WindowCountDown(int[] text) {
        mNewYearText = text;
    }


    public void start() {
        mWM = (WindowManager) Kerry.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // API level 25 uses TYPE_PHONE; every other level uses TYPE_TOAST.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.setTitle("Toast");
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        View view = LayoutInflater.from(Kerry.getContext()).inflate(R.layout.countdown_dialog, null);


        ImageView mImageView = (ImageView) view.findViewById(R.id.countdown_image);
        showNewYearText(view, mImageView, params);

    }

    private void showNewYearText(final View view, final ImageView mImageView, final WindowManager.LayoutParams params) {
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
                // While locked, nothing is shown, and on the final step a view that is still
                // attached is removed. The return also skips mIndex++, so a frame missed while
                // locked is shown on a later tick.
                if (AppStatus.isLocked()) {
                    if (finish && view.getParent() != null) {
                        mWM.removeViewImmediate(view);
                    }
                    return;
                }
                if (finish) {
                    mIndex = 9;
                    mImageView.setImageResource(mNewYearText[mIndex]);
                    showToastDelay(view, mImageView, 6000);
                } else {
                    mImageView.setImageResource(mNewYearText[mIndex]);
                    // getParent is null only while the view is detached, which keeps addView from
                    // being called twice for the same view.
                    if (view.getParent() == null) {
                        mWM.addView(view, params);
                    }
                }
                mIndex++;

            }

            // Shows the last frame, attaches the view if needed, and removes it after delayTime
            // through the calling thread's Looper. The parent check avoids removing a view that
            // the lock branch already removed.
            private void showToastDelay(final View view, final ImageView mImageView, int delayTime) {
                mImageView.setImageResource(mNewYearText[9]);
                if (view.getParent() == null) {
                    mWM.addView(view, params);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getParent() != null) {
                            mWM.removeViewImmediate(view);
                        }
                    }
                }, delayTime);
            }


        }.start();

    }
}
