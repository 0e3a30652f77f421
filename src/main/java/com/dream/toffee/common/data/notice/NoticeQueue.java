/*
 * Keeps notices in first-in, first-out order and feeds them one at a time to a single
 * NoticeDisplay. The constructor adds a full-size LinearLayout to the given view group and creates
 * the display over it. enqueue adds a bean and calls showNext, which shows the head of the queue
 * only while the display has no banner. showNext is public, so a caller can run it again once a
 * banner is gone.
 */
package com.dream.toffee.common.data.notice;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalsarel.ScreenUtils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 公告队列
 *
 */

public class NoticeQueue {

    /**
     * Unbounded, so add never blocks or fails for lack of space.
     */
    private LinkedBlockingQueue<NoticeBean> queue;

    private ViewGroup container;
    private NoticeDisplay display;

    public NoticeQueue(ViewGroup viewGroup) {
        this.container = viewGroup;

        if (queue == null) {
            queue = new LinkedBlockingQueue<>();
        }
        setupView();
    }

    public void enqueue(NoticeBean bean) {
        queue.add(bean);
        showNext();
    }

    public void showNext() {
        if (queue.peek() == null) {
            return;
        }
        // While a banner is on screen, the bean stays queued.
        if (display.hasChildView()) {
            return;
        }
        // Takes the bean that peek just saw. The null check covers a queue emptied in between.
        NoticeBean one = queue.poll();
        if (one == null) {
            return;
        }
        display.showBean(one);
    }

    private void setupView() {
        if (display == null) {

            Context context = container.getContext();

            LinearLayout containerLayout = createContainerLayout();
            FrameLayout.LayoutParams params = createContainerParams();
            // The given view group receives FrameLayout params, full size and vertically centred.
            container.addView(containerLayout, params);
            display = new NoticeDisplay(containerLayout, context);
        }
    }


    private LinearLayout createContainerLayout() {

        LinearLayout container = new LinearLayout(this.container.getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // A 220 dp bottom margin, converted to pixels for this screen.
        params.bottomMargin = ScreenUtils.dip2px(220);

        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(params);

        return container;

    }

    private FrameLayout.LayoutParams createContainerParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        return layoutParams;
    }

}
