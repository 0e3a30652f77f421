package com.dalvenix.core.ui.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvenix.core.ui.baseview.SupportActivity;

/**
 * Activity that owns a presenter. onCreate creates it, sets the content view, runs findView, attaches
 * the presenter (a presenter may fill the views as it attaches), then runs setView, setListener before
 * the presenter's onCreate; the presenter is detached when
 * the activity is torn down.
 */
public abstract class MVPBaseActivity<UIInterface, Presenter extends MvpPresenter> extends SupportActivity {
    protected Presenter mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mPresenter = (Presenter) this.createPresenter();
        this.setContentView(this.getContentViewId());
        this.findView();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }
        this.setView();
        this.setListener();
        if (this.mPresenter != null) {
            this.mPresenter.onCreate();
            this.mPresenter.onCreateView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.mPresenter != null) {
            this.mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mPresenter != null) {
            this.mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mPresenter != null) {
            this.mPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.mPresenter != null) {
            this.mPresenter.onStop();
        }
    }

    @Override
    protected void onWillDestroy() {
        super.onWillDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroyView();
            this.mPresenter.onDestroy();
            this.mPresenter.detachView();
        }
    }

    protected abstract int getContentViewId();

    protected BasePresenter createPresenter() {
        return null;
    }

    protected void findView() {
    }

    protected void setView() {
    }

    protected void setListener() {
    }

    public boolean isCanBackDrawView() {
        return false;
    }
}
