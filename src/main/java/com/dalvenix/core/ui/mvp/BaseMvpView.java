/*
 * Ties a frame-layout view to a presenter. init inflates the layout and attaches the presenter
 * during construction, and setUpOnce runs the long chain of set-up hooks exactly once. Each
 * lifecycle override calls the inherited handler and forwards to mPresenter when there is one. The
 * setUp flag is shared by onFinishInflate and onCreate, so whichever of them comes first runs the
 * hooks.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalvenix.core.ui.baseview.SupportFrameLayout;

/**
 * A view that owns a presenter. The constructor inflates getContentViewId() into the view and
 * creates and attaches the presenter; the set-up hooks run once the subclass is built, when the
 * inflater finishes the view or, for a view made in code, when it is first attached. The activity
 * lifecycle then reaches the presenter through the view (LifecycleView), and onDestroy detaches it.
 */
public abstract class BaseMvpView<Presenter extends MvpPresenter> extends SupportFrameLayout {
    /**
     * Null when createPresenter returns null; every forward checks for that.
     */
    protected Presenter mPresenter;
    /**
     * Guards setUpOnce, so inflation followed by onCreate runs the hooks only once.
     */
    private boolean setUp;

    public BaseMvpView(Context context) {
        super(context);
        this.init();
    }

    public BaseMvpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public BaseMvpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @SuppressWarnings("unchecked")
    private void init() {
        // onPreload runs before inflation and before the presenter exists. In Java it also runs
        // before the subclass's own field initialisers.
        this.onPreload();
        int layoutId = this.getContentViewId();
        // A layout id of 0 skips inflation and leaves the view empty for children added in code.
        if (layoutId != 0) {
            // attachToRoot is true, so the layout's root becomes a child of this view.
            LayoutInflater.from(this.getContext()).inflate(layoutId, this, true);
        }
        // The unchecked cast is checked only against MvpPresenter, the type bound, so a
        // BasePresenter that is not an MvpPresenter throws ClassCastException here.
        this.mPresenter = (Presenter) this.createPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }
    }

    /** Runs the set-up hooks once; the constructor can't, the subclass's fields are not set yet. */
    private void setUpOnce() {
        if (this.setUp) {
            return;
        }
        this.setUp = true;
        // The hooks run in a fixed order: view lookup, view set-up, data, then listeners.
        // Listeners can therefore rely on views found earlier.
        this.findView();
        this.findViews();
        this.bindViews();
        this.initViews();
        this.setupView();
        this.setupViews();
        this.setUpViews();
        this.setView();
        this.setupBanner();
        this.initData();
        this.onCreateData();
        this.setListener();
        this.setListeners();
        this.setupListeners();
        this.bindListeners();
        this.bindClickListeners();
    }

    public Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setUpOnce();
    }

    @Override
    public void onCreate() {
        // Covers views built in code, where onFinishInflate never runs; for an inflated view this
        // returns at once.
        this.setUpOnce();
        super.onCreate();
        if (this.mPresenter != null) {
            this.mPresenter.onCreate();
        }
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        if (this.mPresenter != null) {
            this.mPresenter.onCreateView();
        }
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
        // onResumeView runs after the presenter has resumed.
        this.onResumeView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onInvisible runs before the presenter pauses.
        this.onInvisible();
        if (this.mPresenter != null) {
            this.mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onStop2();
        if (this.mPresenter != null) {
            this.mPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view-side teardown hooks run before the presenter's onDestroyView.
        this.onViewDetached();
        this.onDestroyView2();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
            // The presenter detaches after its onDestroy, so its onDestroy can still reach the
            // view.
            this.mPresenter.detachView();
        }
    }

    protected abstract int getContentViewId();

    /**
     * Subclasses override either createPresenter or newPresenter; newPresenter returns null by
     * default, which leaves the view without a presenter.
     */
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    protected MvpPresenter newPresenter() {
        return null;
    }

    protected void findView() {
    }

    protected void findViews() {
    }

    protected void bindViews() {
    }

    protected void initViews() {
    }

    protected void setView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    protected void onViewDetached() {
    }

    protected void onPreload() {
    }

    protected void setupView() {
    }

    protected void setupViews() {
    }

    protected void setUpViews() {
    }

    protected void setupBanner() {
    }

    protected void onCreateData() {
    }

    protected void setupListeners() {
    }

    protected void bindClickListeners() {
    }

    protected void onResumeView() {
    }

    protected void onInvisible() {
    }

    protected void onStop2() {
    }

    protected void onDestroyView2() {
    }

    protected void onDataEmpty() {
    }
}
