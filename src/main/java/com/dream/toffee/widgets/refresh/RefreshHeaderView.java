/*
 * Pull-to-refresh header for SmartRefreshLayout that spins an icon from release until the refresh
 * finishes. Every constructor leads to initView, which inflates the header layout into this view
 * and loads the rotation animation once. onReleased starts the rotation and onFinish stops it and
 * hides the icon, while the remaining callbacks do nothing.
 */
package com.dream.toffee.widgets.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.toffee.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshHeaderView extends LinearLayout implements RefreshHeader {
    private ImageView iconView;
    private RotateAnimation rotateAnimation;
    private boolean animating = false;

    public RefreshHeaderView(Context context) {
        // Goes through the two-argument constructor to the three-argument one with defStyleAttr 0.
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs, defStyleAttr);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.prtrefresh_head, this);
        this.iconView = (ImageView) headerView.findViewById(R.id.refreshing_icon);
        // The cast requires headrotating to be a single rotate animation; any other root type
        // throws ClassCastException.
        this.rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this.getContext(), R.anim.headrotating);
    }

    public RefreshHeaderView setAnimating(boolean animating) {
        this.animating = animating;
        return this;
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
        // The header slides with the content rather than staying fixed behind it.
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

    // 开始旋转刷新图标
    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        // Clearing first restarts the rotation from the beginning if it was already running.
        this.iconView.clearAnimation();
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.startAnimation(this.rotateAnimation);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        this.iconView.clearAnimation();
        // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift.
        this.iconView.setVisibility(View.INVISIBLE);
        // Returning 0 asks for no extra delay before the header closes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // No state has its own case, so every state change is ignored.
        switch (newState) {
            default:
                break;
        }
    }

}
