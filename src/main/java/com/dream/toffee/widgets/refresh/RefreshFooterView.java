/*
 * Footer for SmartRefreshLayout that shows a progress bar while more data loads and, when enabled,
 * a no-more-data message. The layout calls onStartAnimator when loading starts and onFinish when
 * it ends, and these show and hide loadingBar. setNoMoreData shows or hides contentText only after
 * setNoMoreTextEnabled(true). The footer uses the Translate spinner style, ignores colour and
 * horizontal-drag callbacks, and leaves the drag callbacks empty.
 */
package com.dream.toffee.widgets.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dream.toffee.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshFooterView extends LinearLayout implements RefreshFooter {
    private ImageView iconView;
    private ProgressBar loadingBar;
    private View contentView;
    protected TextView contentText;
    private boolean enabled = true;
    /**
     * Off by default, so setNoMoreData changes nothing until setNoMoreTextEnabled(true) is called.
     */
    private boolean noMoreTextEnabled = false;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // With a non-null root the inflater attaches the layout to this view and returns this view
        // itself, so the full-width, wrap-height params below apply to the footer.
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.refresh_footer, this);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);
        this.contentView = headerView.findViewById(R.id.refreshview_footer_content);
        this.iconView = (ImageView) headerView.findViewById(R.id.foot_refreshing_icon);
        this.loadingBar = (ProgressBar) headerView.findViewById(R.id.loading);
        this.contentText = (TextView) headerView.findViewById(R.id.tv_content);
    }

    /**
     * Chainable; it must be set before setNoMoreData is called for the message to be shown or
     * hidden.
     */
    public RefreshFooterView setNoMoreTextEnabled(boolean enabled) {
        this.noMoreTextEnabled = enabled;
        return this;
    }

    // 开启后根据参数显示或隐藏提示文字
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (noMoreTextEnabled) {
            if (noMoreData) {
                this.contentText.setText(getResources().getString(R.string.refresh_footer_content));
                this.contentText.setVisibility(View.VISIBLE);
            } else {
                this.contentText.setVisibility(View.GONE);
            }
        }
        // Returns false whether or not the text changed.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate keeps the footer moving along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Shown when loading begins and hidden again in onFinish.
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingBar.setVisibility(View.GONE);
        // Returning 0 asks for no extra delay before the layout completes the finish.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag callbacks are not used.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
