/*
 * Abstract FrameLayout for custom views that follow their activity's lifecycle. Each constructor
 * builds a LifecycleDelegate and registers it with the SupportActivity reachable from the context.
 * Window attach then drives onCreate, onCreateView, onStart and onResume, and detach drives the
 * matching teardown. Subclasses override the hook methods, which by default only log or do
 * nothing.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvenix.core.log.Logger;

public abstract class SupportFrameLayout extends FrameLayout implements LifecycleView {
    protected static final String TAG = SupportFrameLayout.class.getSimpleName();
    private LifecycleDelegate lifecycleDelegate;
    /**
     * new Handler() binds to the constructing thread's looper and throws on a thread that has
     * none.
     */
    protected Handler handler;

    public SupportFrameLayout(Context context) {
        super(context);
        this.lifecycleDelegate = new LifecycleDelegate(this);
        this.handler = new Handler();
        // Registration needs getContext, which the super constructor has already set.
        this.initLifecycle();
    }

    public SupportFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lifecycleDelegate = new LifecycleDelegate(this);
        this.handler = new Handler();
        this.initLifecycle();
    }

    public SupportFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lifecycleDelegate = new LifecycleDelegate(this);
        this.handler = new Handler();
        this.initLifecycle();
    }

    private void initLifecycle() {
        this.lifecycleDelegate.init();
    }

    /**
     * Registries store this delegate, so activity callbacks pass its guards before reaching this
     * view's hooks.
     */
    @Override
    public LifecycleView getLifecycleDelegate() {
        return this.lifecycleDelegate;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.lifecycleDelegate.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Final so that a subclass cannot skip delegate.attach; override onCreate, onStart or onResume
     * instead.
     */
    @Override
    public final void onAttachedToWindow() {
        Logger.debug(this, "onAttachedToWindow");
        super.onAttachedToWindow();
        this.lifecycleDelegate.attach();
    }

    /**
     * Runs this view's pause, stop, destroy-view and destroy hooks as its state requires, then
     * unregisters the delegate from the activity.
     */
    @Override
    public final void onDetachedFromWindow() {
        Logger.debug(this, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        this.lifecycleDelegate.detach();
    }

    protected SupportActivity getActivity() {
        return SupportActivityHelper.findActivity(this);
    }

    /**
     * Called once per attach from LifecycleDelegate.attach, before onCreateView.
     */
    @Override
    public void onCreate() {
        Logger.debug(this, "onCreate");
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreateView() {
        Logger.debug(this, "onCreateView");
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
        Logger.debug(this, "onStart");
    }

    @Override
    public void onResume() {
        Logger.debug(this, "onResume");
    }

    @Override
    public void onPause() {
        Logger.debug(this, "onPause");
    }

    @Override
    public void onStop() {
        Logger.debug(this, "onStop");
    }

    @Override
    public void onDestroy() {
        Logger.debug(this, "onDestroy");
    }
}
