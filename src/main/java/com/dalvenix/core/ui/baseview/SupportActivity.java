/*
 * Base activity that joins the Fragmentation library's SupportActivityDelegate, which runs the
 * fragment stack, back presses and fragment animations, with a LifecycleViewManager that relays
 * the activity's callbacks to registered custom views. Each callback override calls super and then
 * relays to the manager, so subclasses that override them must call super. Teardown of the
 * delegate, the views and the handler happens once, in onWillDestroy, triggered by onPause when
 * the activity is finishing or otherwise by onDestroy. mHasStateSaved tracks whether instance
 * state has been saved since the last resume, restore or activity result.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentationMagician;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import java.util.List;

public abstract class SupportActivity extends AppCompatActivity implements LifecycleViewHost, ISupportActivity {
    /**
     * Package-private and final; the fragment operations below are passed straight to it.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);
    /**
     * In this class only onWillDestroy changes it, through markDestroyed; the isActivity queries
     * read it.
     */
    protected ActivityLifecycleState mLifeCycleManager;
    private LifecycleViewManager mLifecycleViewMgr;
    private boolean mHasStateSaved;
    protected Handler mHandler;
    /**
     * Guard that limits onWillDestroy's teardown to a single run, whichever of onPause or
     * onDestroy reaches it first.
     */
    private boolean mWillDestroyCalled;

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return this.mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return this.mDelegate.extraTransaction();
    }

    public void post(Runnable r) {
    }

    public SupportActivity() {
        this.mLifeCycleManager = new ActivityLifecycleState(this);
        this.mLifecycleViewMgr = new LifecycleViewManager();
        this.mHasStateSaved = false;
        // Bound to the constructing thread's looper; everything queued on it is dropped in
        // onWillDestroy.
        this.mHandler = new Handler();
        this.mWillDestroyCalled = false;
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mDelegate.onCreate(savedInstanceState);
        // ARouter fills the subclass's annotated fields from the intent, so subclasses can read
        // those fields only after calling super.onCreate.
        ARouter.getInstance().inject(this);
    }

    @Override
    @CallSuper
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents and activity results reach registered views unconditionally, because
        // LifecycleDelegate passes them on without the state checks it applies to other callbacks.
        this.mLifecycleViewMgr.onNewIntent(intent);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        this.mLifecycleViewMgr.onStart();
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        // Views are stopped after the activity itself has stopped; LifecycleDelegate ignores the
        // call for views that were never started.
        this.mLifecycleViewMgr.onStop();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        this.mHasStateSaved = false;
        this.mLifecycleViewMgr.onResume();
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        this.mLifecycleViewMgr.onPause();
        // When the activity is finishing, teardown starts at this pause instead of waiting for
        // onDestroy, and the flag stops it from running again there.
        if(!this.mWillDestroyCalled && this.isFinishing()) {
            this.onWillDestroy();
        }

    }

    @Override
    @CallSuper
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mLifecycleViewMgr.onWindowFocusChanged(hasFocus);
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared here as well, because an activity result arrives before the activity resumes.
        this.mHasStateSaved = false;
        this.mLifecycleViewMgr.onActivityResult(requestCode, resultCode, data);
        // Fragment results are dispatched by hand to every active fragment, nested ones included.
        this.handleFragmentActivityResult(this.getSupportFragmentManager(), requestCode, resultCode, data);
    }

    /**
     * Walks the fragment tree depth-first, each parent before its children. With fragment A
     * holding child B, followed by fragment C, the order is A, B, C. A null manager, an empty list
     * or a null entry ends that branch.
     */
    private void handleFragmentActivityResult(FragmentManager fm, int requestCode, int resultCode, Intent data) {
        if(fm != null) {
            List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(fm);
            if(fragmentList != null && fragmentList.size() > 0) {
                for(int i = 0; i < fragmentList.size(); ++i) {
                    Fragment fragment = fragmentList.get(i);
                    if(fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                        FragmentManager childFM = fragment.getChildFragmentManager();
                        this.handleFragmentActivityResult(childFM, requestCode, resultCode, data);
                    }
                }
            }

        }
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(Bundle outState) {
        this.mHasStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    @CallSuper
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        this.mHasStateSaved = false;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    @CallSuper
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.mDelegate.onPostCreate(savedInstanceState);
    }

    @CallSuper
    protected void onWillDestroy() {
        // The Fragmentation delegate is destroyed first, then the state is marked, then the views
        // get onDestroy, and last every pending callback and message on mHandler is removed, since
        // a null token in removeCallbacksAndMessages matches all of them.
        if(!this.mWillDestroyCalled) {
            Logger.info(this, "onWillDestroy");
            this.mWillDestroyCalled = true;
            this.mDelegate.onDestroy();
            this.mLifeCycleManager.markDestroyed();
            this.mLifecycleViewMgr.onDestroy();
            this.mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // Skipped when the onPause of a finishing activity has already run the teardown;
        // super.onDestroy runs either way.
        if(!this.mWillDestroyCalled) {
            this.onWillDestroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;

        try {
            // A true result means the delegate consumed the touch, so the window never sees it.
            if(!this.mDelegate.dispatchTouchEvent(ev)) {
                ret = super.dispatchTouchEvent(ev);
            } else {
                ret = true;
            }
        } catch (IndexOutOfBoundsException e) {
            EventBus.reportException(e, "DispatchTouchEvent Exception");
        }

        return ret;
    }

    /**
     * Final, so back handling cannot bypass the Fragmentation delegate; subclasses override
     * onBackPressedSupport instead.
     */
    @Override
    public final void onBackPressed() {
        this.mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        this.mDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return this.mDelegate.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return this.mDelegate.onCreateFragmentAnimator();
    }

    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        if(toFragment == null) {
            EventBus.reportError("loadRootFragment toFragment == null");
        } else {
            this.mDelegate.loadRootFragment(containerId, toFragment);
        }

    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean showAnim, boolean addToBackStack) {
        if(toFragment == null) {
            EventBus.reportError("loadRootFragment toFragment == null");
        } else {
            this.mDelegate.loadRootFragment(containerId, toFragment, showAnim, addToBackStack);
        }

    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        this.mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        if(showFragment == null) {
            EventBus.reportError("showHideFragment showFragment == null");
        } else {
            this.mDelegate.showHideFragment(showFragment);
        }

    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        this.mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        if(toFragment == null) {
            EventBus.reportError("start toFragment == null");
        } else {
            this.mDelegate.start(toFragment);
        }

    }

    public void start(ISupportFragment toFragment, int launchMode) {
        if(toFragment == null) {
            EventBus.reportError("start toFragment == null");
        } else {
            this.mDelegate.start(toFragment, launchMode);
        }

    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        this.mDelegate.startForResult(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        this.mDelegate.startWithPop(toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        this.mDelegate.replaceFragment(toFragment, addToBackStack);
    }

    public void pop() {
        this.mDelegate.pop();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        this.mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    public ISupportFragment getTopFragment() {
        // Looks in the support fragment manager, not in the framework one that getFragmentManager
        // returns.
        return SupportHelper.getTopFragment(this.getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(this.getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void registerLifecycleView(LifecycleView view) {
        // The manager makes itself the view's registry through setRegistry, so a registered
        // LifecycleDelegate holds the manager and not this activity.
        this.mLifecycleViewMgr.registerLifecycleView(view);
    }

    @Override
    public void unregisterLifecycleView(LifecycleView view) {
        this.mLifecycleViewMgr.unregisterLifecycleView(view);
    }

    @Override
    @Deprecated
    public android.app.FragmentManager getFragmentManager() {
        return super.getFragmentManager();
    }

    protected int getMessageLifeCycle() {
        return 1;
    }

    public boolean isActivityCreated() {
        return this.mLifeCycleManager.isCreated();
    }

    public boolean isActivityResumed() {
        return this.mLifeCycleManager.isResumed();
    }

    public boolean isActivityStarted() {
        return this.mLifeCycleManager.isStarted();
    }

    public boolean isActivityPaused() {
        return this.mLifeCycleManager.isPaused();
    }

    public boolean isActivityStopped() {
        return this.mLifeCycleManager.isStopped();
    }

    public boolean isActivityDestroyed() {
        // From API 17 the platform isDestroyed answers; below it the tracked state answers, and it
        // reads destroyed once onWillDestroy has run.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1?this.isDestroyed():this.mLifeCycleManager.isDestroyed();
    }

    public boolean checkActivityValid() {
        // Below API 17 only isFinishing is checked, because isDestroyed is not available there.
        return !this.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !this.isDestroyed());
    }
    //onSaveInstanceState 调用后置为 true，onResume、onRestoreInstanceState、onActivityResult 时重置
    public boolean hasStateSaved() {
        return this.mHasStateSaved;
    }
}
