/*
 * Builds on SwipeRefreshLayout's pull gesture and spinner and adds paging: after each finger lift
 * it checks whether the list can scroll down any further and, if not, asks the listener for the
 * next page. The header and footer views are only stored, not added as children, and are told of
 * state changes just when they implement RefreshHeader or RefreshFooter. loading blocks a second
 * page request until stopLoadMore, and loadComplete blocks paging until a pull refresh resets it.
 */
package com.dream.toffee.widgets.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pull-down-to-refresh layout around one scrolling list that also asks for the next page when the
 * list is released at its end. The header shows the pull; the footer shows the page loading.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private RefreshListener refreshListener;
    private View headerView;
    private View footerView;
    private boolean pullLoadEnable;
    private boolean autoLoadMore;
    private boolean loadComplete;
    private boolean loading;
    private boolean moveForHorizontal;
    private boolean moveHeadWhenDisablePullRefresh = true;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new pull starts paging over, so the footer is told there is more data again.
                setLoadComplete(false);
                if (headerView instanceof RefreshHeader) {
                    ((RefreshHeader) headerView).startRefreshing();
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh(true);
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setCustomHeaderView(View header) {
        headerView = header;
    }

    public void setCustomFooterView(View footer) {
        footerView = footer;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).onAttach(this);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        // Disabling the SwipeRefreshLayout turns off its pull gesture; the page check does not
        // depend on it.
        setEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setMoveForHorizontal(boolean move) {
        moveForHorizontal = move;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        moveHeadWhenDisablePullRefresh = move;
    }

    /** With true, no further page is asked for until a refresh resets it. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).onLoadFinished(complete);
        }
    }

    public void stopRefresh() {
        setRefreshing(false);
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).onRefreshFinished(loadComplete);
        }
    }

    public void finishRefreshing() {
        stopRefresh();
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void stopLoadMore(boolean noMoreData) {
        // Clears the in-flight flag so the next release may ask again; it does not set
        // loadComplete, so noMoreData here only changes the footer.
        loading = false;
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).onLoadFinished(noMoreData);
        }
    }

    public void finishLoadMore(boolean noMoreData) {
        stopLoadMore(noMoreData);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super runs first so the list and the refresh gesture handle the lift before the end
        // check.
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            checkLoadMore();
        }
        return handled;
    }

    private void checkLoadMore() {
        // Child 0 is the spinner SwipeRefreshLayout adds itself, so the list is taken to be child
        // 1.
        View list = getChildCount() > 1 ? getChildAt(1) : null;
        // canScrollVertically(1) false means the list is at its bottom, or too short to scroll.
        if ((pullLoadEnable || autoLoadMore) && !loading && !loadComplete && !isRefreshing() && refreshListener != null
                && list != null && !list.canScrollVertically(1)) {
            loading = true;
            if (footerView instanceof RefreshFooter) {
                ((RefreshFooter) footerView).startLoading();
            }
            refreshListener.onLoadMore(false);
        }
    }

    public interface RefreshListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }
}
