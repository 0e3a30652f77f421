/*
 * Adds a presenter to BaseDialogFragment and forwards each lifecycle step to it, after the
 * inherited handler in every step except onCreate. mPresenter is shared by every callback and may
 * be null, in which case the fragment behaves like its base.
 */
package com.dalvenix.core.ui.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.core.ui.baseview.BaseDialogFragment;

/**
 * Dialog fragment that owns a presenter: created and attached in onCreate, given the fragment's
 * lifecycle, detached in onDestroy.
 */
public abstract class MVPBaseDialogFragment extends BaseDialogFragment {
    protected MvpPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so initBefore can already
        // use it. The presenter's own onCreate waits until after the base has run.
        this.mPresenter = (MvpPresenter) this.createPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
        if (this.mPresenter != null) {
            this.mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base inflates the layout and runs findView, setView and setListener first, so the
        // presenter's onCreateView sees a view that is already set up.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (this.mPresenter != null) {
            this.mPresenter.onCreateView();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mPresenter != null) {
            this.mPresenter.onStart();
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
    public void onPause() {
        super.onPause();
        if (this.mPresenter != null) {
            this.mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mPresenter != null) {
            this.mPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
            // Detaching comes after onDestroy, which can still reach the fragment.
            this.mPresenter.detachView();
        }
    }

    /**
     * Null by default, which leaves the fragment without a presenter. A non-null result must be an
     * MvpPresenter, or the cast in onCreate throws.
     */
    protected BasePresenter createPresenter() {
        return null;
    }
}
