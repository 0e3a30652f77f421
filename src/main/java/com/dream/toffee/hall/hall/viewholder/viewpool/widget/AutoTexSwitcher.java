/*
 * A TextSwitcher that cycles through a string array on a timer while it is attached to a window.
 * Attaching schedules switchRunnable after intervalMs; each run shows the next text and
 * reschedules itself, and detaching removes the pending run. setTextList shows the first entry at
 * once but does not reset index, so a new list carries on from the current count.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dream.toffee.modules.hall.R;

public class AutoTexSwitcher extends TextSwitcher {

    private int index = 0;
    //自定义文本数组，引用外面初始化的数据
    private String[] texts;

    /**
     * Milliseconds between switches. A new value takes effect the next time the runnable is
     * scheduled.
     */
    private int intervalMs = 3000;

    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick before texts is set shows nothing and waits for the next one. An empty
            // array makes the modulo divide by zero. With 3 texts, index 0,1,2,3 shows entries
            // 0,1,2,0.
            if (texts != null) {
                setText(texts[index % texts.length]);
                index++;
            }
            postDelayed(switchRunnable, intervalMs);
        }
    };

    public AutoTexSwitcher(Context context) {
        super(context);
    }

    public AutoTexSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(switchRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoSwitch();
    }

    //设置TextView的显示效果
    public ViewFactory viewFactory = new ViewFactory() {
        @Override
        public View makeView() {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextColor(getContext().getResources().getColor(R.color.COLOR_DT4));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            return textView;
        }
    };

    public void setTextList(String[] data) {
        texts = data;
        // Reads entry 0, so an empty array throws here.
        setCurrentText(data[0]);
    }

    public void setInterval(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void startAutoSwitch() {
        // Removing the callback first keeps at most one run pending, so repeated calls or
        // reattaching do not make the switching faster.
        removeCallbacks(switchRunnable);
        postDelayed(switchRunnable, intervalMs);
    }


}
