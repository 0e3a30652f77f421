package com.dream.toffee.widgets.refresh;

/**
 * Header view of a RefreshLayout, told about the pull and the refresh.
 */
public interface RefreshHeader {
    void showRefreshing();

    void startRefreshing();

    void resumeRefreshing();

    void onRefreshFinished(boolean noMoreData);

    void onPullProgress(double progress, int offset, int maxOffset);

    void setRefreshTime(long time);

    void hideHeader();

    void showHeader();

    int getHeaderHeight();
}
