/*
 * Base for fragments that inflate a layout id, set it up through overridable hooks, and report
 * when they become visible to the user. onResume, onPause, onHiddenChanged and setUserVisibleHint
 * all feed dispatchSupportVisible, which fires onSupportVisible or onSupportInvisible only when
 * the tracked state changes. mContentView is shared by onCreateView, getView and findViewById. A
 * back press goes first to onBackPressed and, if that does not consume it, to the activity.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base: inflates getContentViewId() and runs the set-up hooks in the order
 * initBefore (onCreate), findView, setView, setListener (onCreateView). A fragment that keeps its
 * view in memory (needCacheInMemory) reuses it on the next onCreateView.
 */
public abstract class BaseFragment extends Fragment implements me.yokeyword.fragmentation.ISupportFragment {
    protected FragmentActivity mActivity;
    protected View mContentView;
    /** Main-thread handler for the fragment's delayed work. */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last visibility dispatched; it starts false, so the first visible dispatch always fires
     * onSupportVisible.
     */
    private boolean mSupportVisible;
    /**
     * True only while the set-up hooks run inside onCreateView, which lets getView return the new
     * view before the host stores it.
     */
    private boolean mCreatingView;
    /**
     * Created with the fragment and handed out unchanged by getSupportDelegate.
     */
    private final me.yokeyword.fragmentation.SupportFragmentDelegate mSupportDelegate = new me.yokeyword.fragmentation.SupportFragmentDelegate();

    @Override
    public me.yokeyword.fragmentation.SupportFragmentDelegate getSupportDelegate() {
        return mSupportDelegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for a host context that is not a FragmentActivity.
        this.mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initBefore();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After the previous view was destroyed, the cached view can still be attached to its old
        // parent. A view can have only one parent, so it is detached before being returned again,
        // and the set-up hooks do not run again.
        if (this.mContentView != null && this.needCacheInMemory()) {
            ViewGroup parent = (ViewGroup) this.mContentView.getParent();
            if (parent != null) {
                parent.removeView(this.mContentView);
            }
            return this.mContentView;
        }
        this.mContentView = inflater.inflate(this.getContentViewId(), container, false);
        this.mCreatingView = true;
        this.findView();
        this.setView();
        this.setListener();
        this.mCreatingView = false;
        return this.mContentView;
    }

    /** findView and setView run inside onCreateView, before the fragment holds its view: getView() gives it already. */
    @Override
    public View getView() {
        View view = super.getView();
        // Outside onCreateView this returns only the host's view, so requireView throws after
        // onDestroyView even though mContentView is kept.
        return view == null && this.mCreatingView ? this.mContentView : view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden or not-user-visible fragment stays invisible on resume. For example, a fragment
        // resumed while hidden becomes visible only when onHiddenChanged(false) arrives.
        if (!this.isHidden() && this.getUserVisibleHint()) {
            this.dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A change while not resumed is not dispatched here; onResume applies it later.
        if (this.isResumed()) {
            this.dispatchSupportVisible(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isResumed()) {
            this.dispatchSupportVisible(isVisibleToUser);
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        // A repeated call with the same value is dropped, so onPause after an earlier hide does
        // not fire onSupportInvisible a second time.
        if (this.mSupportVisible != visible) {
            this.mSupportVisible = visible;
            if (visible) {
                this.onSupportVisible();
            } else {
                this.onSupportInvisible();
            }
        }
    }

    public boolean isSupportVisible() { return mSupportVisible; }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * Back press the host gives this fragment; false lets the host handle it.
     */
    public void onBackPressedSupport() {
        // A consumed press stops here. Otherwise the attached activity handles it, and with no
        // activity the press is dropped.
        if (!this.onBackPressed() && this.mActivity != null) {
            this.mActivity.onBackPressed();
        }
    }

    /**
     * The fragment's view; throws IllegalStateException when it has none (before onCreateView or
     * after onDestroyView).
     */
    public final View requireView() {
        View view = this.getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Searches mContentView directly, and returns null before the first inflation.
        return this.mContentView == null ? null : (T) this.mContentView.findViewById(id);
    }

    protected abstract int getContentViewId();

    protected void initBefore() {
    }

    protected void findView() {
    }

    protected void setView() {
    }

    protected void setListener() {
    }

    public int getContainerViewId() {
        return 0;
    }

    /**
     * When true, onCreateView returns the view inflated earlier and skips the set-up hooks.
     */
    public boolean needCacheInMemory() {
        return false;
    }

    /**
     * @return true when the fragment consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isCanBackDrawView() {
        return false;
    }
}
