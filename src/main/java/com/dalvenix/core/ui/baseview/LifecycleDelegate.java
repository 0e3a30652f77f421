/*
 * Stands between one custom view and its activity's lifecycle events, and passes each event to the
 * view's own LifecycleView hooks only when the event changes the view's state. init registers the
 * delegate with the SupportActivity reachable from the view's context; that activity's
 * LifecycleViewManager then calls onStart, onResume, onPause, onStop and onDestroy here. Window
 * attach runs the create hooks followed by start and resume, and detach runs the teardown and
 * unregisters. The attached, started, resumed and destroyed flags absorb repeated or early calls.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

//视图生命周期委托类
//接管视图的生命周期回调，并将自身注册到视图所在的 SupportActivity 中，
//由其统一分发生命周期事件
public class LifecycleDelegate implements RegistryAware, LifecycleView {
    protected static final String TAG = LifecycleDelegate.class.getSimpleName();
    private LifecycleViewRegistry lifecycleRegistry;
    private View view;
    private LifecycleView lifecycleView;
    protected Handler handler = new Handler();
    /**
     * Set on the first gain of window focus and never cleared in this class.
     */
    private boolean hasFocused = false;
    private boolean destroyed = false;
    private boolean attached = false;
    private boolean started = false;
    private boolean resumed = false;

    public LifecycleDelegate(View view) {
        this.view = view;
        // The view must implement LifecycleView, or this cast throws ClassCastException; every
        // forwarded callback goes to this reference.
        this.lifecycleView = (LifecycleView)view;
    }

    public void init() {
        this.registerToActivity();
    }
    //记录所属的 registry，切换到新的 registry 时先从旧的中注销
    @Override
    public void setRegistry(LifecycleViewRegistry registry) {
        if(this.lifecycleRegistry != null && this.lifecycleRegistry != registry) {
            this.lifecycleRegistry.unregisterLifecycleView(this);
        }

        this.lifecycleRegistry = registry;
    }

    @Override
    public LifecycleView getLifecycleDelegate() {
        return this;
    }

    private void registerToActivity() {
        // getActivity returns null when no SupportActivity is reachable from the view's context,
        // and instanceof is false for null, so in that case the delegate stays unregistered.
        if(this.getActivity() instanceof LifecycleViewRegistry) {
            this.getActivity().registerLifecycleView(this);
        }

    }

    private void unregisterFromActivity() {
        if(this.getActivity() instanceof LifecycleViewRegistry) {
            this.getActivity().unregisterLifecycleView(this);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if(hasWindowFocus && !this.hasFocused) {
            this.hasFocused = true;
        }

    }

    /**
     * attached must be set first, because onStart and onResume below do nothing while it is false;
     * after that each forwards once.
     */
    public void attach() {
        this.attached = true;
        this.lifecycleView.onCreate();
        this.lifecycleView.onCreateView();
        this.onStart();
        this.onResume();
    }

    public void detach() {
        // onDestroy runs while attached is still true, because it acts only on an attached
        // delegate.
        this.onDestroy();
        this.unregisterFromActivity();
        this.attached = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.lifecycleView.onNewIntent(intent);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onStart() {
        // An activity onStart that arrives before window attach is dropped here, and attach
        // replays it later.
        if(this.attached && !this.started) {
            this.started = true;
            this.lifecycleView.onStart();
        }

    }

    @Override
    public void onResume() {
        if(this.attached && !this.resumed) {
            this.resumed = true;
            this.lifecycleView.onResume();
        }

    }

    @Override
    public void onPause() {
        // Once destroyed is set, later pause and stop calls from the activity are ignored.
        if(this.resumed && !this.destroyed) {
            this.resumed = false;
            this.lifecycleView.onPause();
        }

    }

    @Override
    public void onStop() {
        if(this.started && !this.destroyed) {
            this.started = false;
            this.lifecycleView.onStop();
        }

    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        // Runs at most once per instance, because destroyed is never reset, whether the call comes
        // from detach or from the activity's LifecycleViewManager.
        if(this.attached && !this.destroyed) {
            this.destroyed = true;
            // Pause and stop are forwarded only for states that were actually entered.
            if(this.resumed) {
                this.resumed = false;
                this.lifecycleView.onPause();
            }

            if(this.started) {
                this.started = false;
                this.lifecycleView.onStop();
            }

            this.lifecycleView.onDestroyView();
            this.lifecycleView.onDestroy();
            this.lifecycleRegistry = null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.lifecycleView.onActivityResult(requestCode, resultCode, data);
    }

    protected SupportActivity getActivity() {
        return SupportActivityHelper.findActivity(this.view);
    }
}
