/*
 * Hooks the layout manager's scroll-state callback, which RecyclerView calls on each change
 * between idle, dragging and settling, and calls the listener when the state reaches idle, so a
 * drag that ends in a fling reports once, after the fling stops.
 */
package com.dream.toffee.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that tells a listener each time the list comes to rest after scrolling.
 */
public class ScrollerLinearLayoutManager extends LinearLayoutManager {
    private OnScrollStopListener onScrollStopListener;

    public ScrollerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnScrollStopListener(OnScrollStopListener listener) {
        onScrollStopListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // With no listener set, reaching idle is ignored.
        if (state == RecyclerView.SCROLL_STATE_IDLE && onScrollStopListener != null) {
            onScrollStopListener.onScrollStop();
        }
    }

    public interface OnScrollStopListener {
        void onScrollStop();
    }
}
