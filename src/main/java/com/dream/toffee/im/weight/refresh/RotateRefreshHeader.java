/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a spinning icon while a refresh runs.
 * The rotation animator is built once at construction. onReleased starts it when the user lets go,
 * and onFinish cancels it and hides the icon. The pulling and drag callbacks are empty, so the
 * header shows no progress during the drag itself.
 */
package com.dream.toffee.im.weight.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.toffee.im.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RotateRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView iconView;

    public RotateRefreshHeader(Context context) {
        this(context, null);
    }

    public RotateRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Rotates iconView from 0 to 360 degrees every 500 ms at constant speed and repeats until
     * cancelled, so it runs only between onReleased and onFinish.
     */
    ObjectAnimator rotateAnimator;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.prtrefresh_head_sample, this);

        iconView = (ImageView) mHeaderView.findViewById(R.id.refreshing_icon);

        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", new float[]{0, 360});
        rotateAnimator.setDuration(500);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide in with the content instead of staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // clearAnimation only removes a view Animation set on the icon; the icon is made visible
        // again because onFinish hides it.
        iconView.clearAnimation();
        iconView.setVisibility(View.VISIBLE);
        rotateAnimator.start();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        rotateAnimator.cancel();
        iconView.setVisibility(View.INVISIBLE);
        // Returning 0 reports no extra delay to the refresh layout before it closes the header.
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
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            default:
                break;
        }
    }
}
