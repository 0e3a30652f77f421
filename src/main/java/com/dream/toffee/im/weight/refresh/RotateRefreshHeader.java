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
import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.i_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

/**
 * Header that spins one icon between the start and finish callbacks below. The other callbacks are
 * left empty.
 */
public class RotateRefreshHeader extends LinearLayout implements g_2 {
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

    ObjectAnimator rotateAnimator;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.prtrefresh_head_sample, this);

        iconView = (ImageView) mHeaderView.findViewById(R.id.refreshing_icon);

        // One full turn every 500 ms at constant speed, repeating until cancelled. That gives two
        // turns per second.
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
    public c_2 getSpinnerStyle() {
        return c_2.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void a(@NonNull i_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void a(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void b(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void a(j_2 refreshLayout, int height, int maxDragHeight) {
        // Calling start() on an animator that is already running restarts it from 0 degrees.
        iconView.clearAnimation();
        // The finish callback below hides the icon, so it is shown again here before spinning.
        iconView.setVisibility(View.VISIBLE);
        rotateAnimator.start();
    }

    @Override
    public void b(@NonNull j_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int a(@NonNull j_2 refreshLayout, boolean success) {
        // Stops the spin and hides the icon. INVISIBLE keeps the icon's space, so the header keeps
        // its size.
        rotateAnimator.cancel();
        iconView.setVisibility(View.INVISIBLE);
        return 0;
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(j_2 refreshLayout, b_2 oldState, b_2 newState) {
        switch (newState) {
            default:
                break;
        }
    }
}
