package com.dream.toffee.widgets.refresh;

/**
 * Footer view of a RefreshLayout, shown while the next page loads.
 */
public interface RefreshFooter {
    void onAttach(RefreshLayout layout);

    void hideLoading();

    void startLoading();

    void stopLoading();

    void onLoadFinished(boolean noMoreData);

    void onLoadEnded();

    void setContentVisible(boolean visible);

    boolean isContentVisible();

    int getFooterHeight();
}
