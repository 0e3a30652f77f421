/*
 * A RecyclerView that scrolls itself by a fixed step on a timer and ignores all touch input.
 * scrollRunnable moves intervalScrollDistance pixels along direction and then reposts itself after
 * autoScrollTimeInterval. restartScroll clears any pending run and schedules a fresh one; it is
 * called from every constructor, through initScroll, and again on attach. Detaching removes the
 * pending run, so the loop only advances while the view is attached.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalsarel.util.IntervalCountdown;
import com.dalvenix.core.log.Logger;

public class LoopScrollRecyclerView extends RecyclerView {
    /**
     * Compared with LinearLayoutManager.HORIZONTAL and VERTICAL. The default 0 equals HORIZONTAL,
     * and any other value stops the loop.
     */
    public int direction;   // 方向
    public long autoScrollTimeInterval = 3000;  // 时间间隔
    /**
     * Defaults to 0, so until it is set each tick scrolls by nothing, but the loop keeps
     * rescheduling.
     */
    public int intervalScrollDistance;  // 时间间隔内的移动像素值
    public IntervalCountdown autoScroller;

    boolean userTouched;

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (scrollRunnable == null) {
                    return;
                }
                switch (direction) {
                    case LinearLayoutManager.HORIZONTAL:
                        // Horizontal steps jump at once with scrollBy, while vertical steps
                        // animate with smoothScrollBy.
                        scrollBy(intervalScrollDistance, 0);
                        postDelayed(scrollRunnable, autoScrollTimeInterval);
                        break;
                    case LinearLayoutManager.VERTICAL:
                        smoothScrollBy(0, intervalScrollDistance);
                        postDelayed(scrollRunnable, autoScrollTimeInterval);
                        break;
                    // An unknown direction skips the repost, which ends the loop until
                    // restartScroll runs again.
                    default:
                        break;
                }
            } catch (Exception e) {
            }

        }
    };


    public LoopScrollRecyclerView(Context context) {
        super(context);
        initScroll();
        // Only this constructor adds the scroll listener; views built through the other
        // constructors, such as those inflated from XML, get none.
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.error("LoopScrollRecyclerView", newState + "");
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    userTouched = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public LoopScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroll();
    }

    public LoopScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroll();
    }


    public void initScroll() {
        restartScroll();

    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getAutoScrollTimeInterval() {
        return autoScrollTimeInterval;
    }

    /**
     * A new value is used at the next repost, or at once if restartScroll is called.
     */
    public void setAutoScrollTimeInterval(long autoScrollTimeInterval) {
        this.autoScrollTimeInterval = autoScrollTimeInterval;
    }

    public int getIntervalScrollDistance() {
        return intervalScrollDistance;
    }

    public void setIntervalScrollDistance(int intervalScrollDistance) {
        this.intervalScrollDistance = intervalScrollDistance;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("LoopScrollRecyclerView", "onAttachedToWindow");
        restartScroll();
    }

    /**
     * Cancelling first keeps a single run pending, so calling this on attach after the constructor
     * has already posted does not double the step rate.
     */
    public void restartScroll() {
        if (autoScroller != null) {
            autoScroller.cancel();
            autoScroller = null;
        }
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, autoScrollTimeInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("LoopScrollRecyclerView", "onDetachedFromWindow");
        removeCallbacks(scrollRunnable);

    }

    /**
     * Returning false here and in onTouchEvent means the list never handles gestures itself:
     * touches go on to the parent views, and the user cannot drag the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
