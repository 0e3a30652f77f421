/*
 * Centred single-message view whose whole area acts as one retry target.
 */
package com.talmero.hybrid.status;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page-error state: a message; tapping it calls the listener (to reload).
 */
public class ErrorView extends LinearLayout {
    public ErrorView(Context context) {
        super(context);
        this.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("加载失败，点击重试");
        this.addView(text);
    }

    /**
     * Registers the listener on the whole layout, so a tap anywhere in it counts, not only a tap
     * on the text.
     */
    public void setListener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }
}
