/*
 * Footer for the refresh layout that shows a spinning icon while more data loads and can collapse
 * its content area. initView inflates the footer layout into this view and loads the rotation, and
 * every other method relies on it having run in the constructor. startLoading shows and spins the
 * icon and re-expands the content. The finishing callbacks all stop and hide the icon in the same
 * way.
 */
package com.dream.toffee.hall.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.toffee.R;
import com.dream.toffee.widgets.refresh.RefreshFooter;
import com.dream.toffee.widgets.refresh.RefreshLayout;

public class RefreshFooterView extends LinearLayout implements RefreshFooter {

    private View contentView;

    private ImageView loadingIcon;

    private RotateAnimation rotateAnimation;

    /**
     * Starts as true, so a first call to setContentVisible(true) changes nothing.
     */
    private boolean contentVisible = true;

    public RefreshFooterView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void onAttach(RefreshLayout layout) {

    }

    @Override
    public void hideLoading() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void startLoading() {
        loadingIcon.setVisibility(VISIBLE);
        loadingIcon.startAnimation(rotateAnimation);
        setContentVisible(true);
    }

    @Override
    public void stopLoading() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void onLoadFinished(boolean noMoreData) {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void onLoadEnded() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Collapsing sets the content height to 0 instead of hiding the view. The layout is
        // updated only when the state actually changes.
        if (visible != contentVisible) {
            contentVisible = visible;
            // The cast expects LinearLayout.LayoutParams on the content view.
            LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
            layoutParams.height = visible ? LayoutParams.WRAP_CONTENT : 0;
            contentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean isContentVisible() {
        return contentVisible;
    }

    @Override
    public int getFooterHeight() {
        // This is the measured height, so it is 0 until the view has been measured.
        return getMeasuredHeight();
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout and returns this view, so the
        // params below are set on the footer itself.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.refresh_footer, this);
        viewGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = viewGroup.findViewById(R.id.refreshview_footer_content);
        loadingIcon = (ImageView) viewGroup.findViewById(R.id.foot_refreshing_icon);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.headrotating);
    }
}
