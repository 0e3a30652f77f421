/*
 * Builds a presenter-backed layout in a fixed order inside the constructor, then forwards the
 * host's create, resume and destroy calls to that presenter. Subclasses supply a layout id and may
 * supply a presenter and setup hooks. All hooks run from the super constructor, so they run before
 * the subclass's own field initializers.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalvenix.core.ui.baseview.SupportLinearLayout;

/**
 * A LinearLayout that owns a presenter, got once from getPresenter() when the view is built. The
 * constructor lays out the view (initLayout, setupLayout), inflates getContentViewId(), attaches
 * the presenter and runs initView, initData and onReady.
 */
public abstract class MvpLinearLayout extends SupportLinearLayout {
    protected MvpPresenter mPresenter;

    /**
     * The cast is unchecked because mPresenter has the raw MvpPresenter type, while attachView
     * expects the presenter's view type.
     */
    @SuppressWarnings("unchecked")
    public MvpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initLayout();
        this.setupLayout();
        int layoutId = this.getContentViewId();
        // An id of 0 skips inflation. With attachToRoot set to true, the inflated views become
        // children of this layout, so initView can find them.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        // getPresenter is asked only here. A null result turns every lifecycle forward below into
        // a no-op.
        this.mPresenter = this.getPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }
        this.initView();
        this.initData();
        this.onReady();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (this.mPresenter != null) {
            this.mPresenter.onCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mPresenter != null) {
            this.mPresenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
            // detachView comes after onDestroy, so the presenter still has its view while it
            // cleans up. detachView also unregisters it from EventBus.
            this.mPresenter.detachView();
        }
    }

    protected abstract int getContentViewId();

    protected MvpPresenter getPresenter() {
        return null;
    }

    protected void initLayout() {
    }

    protected void setupLayout() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void onReady() {
    }
}
