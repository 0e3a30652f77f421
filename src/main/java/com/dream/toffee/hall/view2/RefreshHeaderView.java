/*
 * Header for the refresh layout that spins a loading icon during a refresh and hides the icon when
 * the refresh finishes. The icon and the rotation come from initView in the constructor.
 * showHeader and hideHeader switch the whole view between visible and gone. Pull progress and
 * refresh time are ignored.
 */
package com.dream.toffee.hall.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.toffee.R;
import com.dream.toffee.widgets.refresh.RefreshHeader;

public class RefreshHeaderView extends LinearLayout implements RefreshHeader {

    private ImageView loadingIcon;

    private RotateAnimation rotateAnimation;

    public RefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void showRefreshing() {
        // Clearing first makes the rotation restart from the beginning even if it is already
        // running.
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(VISIBLE);
        loadingIcon.startAnimation(rotateAnimation);
    }

    @Override
    public void startRefreshing() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(VISIBLE);
        loadingIcon.startAnimation(rotateAnimation);
    }

    @Override
    public void resumeRefreshing() {
        // Unlike the two start methods, this one does not clear the running animation first.
        loadingIcon.setVisibility(VISIBLE);
        loadingIcon.startAnimation(rotateAnimation);
    }

    @Override
    public void onRefreshFinished(boolean noMoreData) {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void onPullProgress(double progress, int offset, int maxOffset) {

    }

    @Override
    public void setRefreshTime(long time) {

    }

    @Override
    public void hideHeader() {
        setVisibility(GONE);
    }

    @Override
    public void showHeader() {
        setVisibility(VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        // This is the measured height, so it is 0 until the view has been measured.
        return getMeasuredHeight();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.prtrefresh_head, this);
        loadingIcon = (ImageView) view.findViewById(R.id.refreshing_icon);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.headrotating);
    }
}
