/*
 * Vertical, centred stack of a spinner above a tip line.
 */
package com.talmero.hybrid.status;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Page-loading state: a spinner over a tip text.
 */
public class LoadingView extends LinearLayout {
    private final TextView mTip;

    public LoadingView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.addView(new ProgressBar(context));
        this.mTip = new TextView(context);
        this.addView(this.mTip);
    }

    /**
     * Takes a string resource id, not text; the tip stays empty until this is called.
     */
    public void setTip(int resId) {
        this.mTip.setText(resId);
    }
}
