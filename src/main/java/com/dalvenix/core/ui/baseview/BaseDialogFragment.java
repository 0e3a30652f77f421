/*
 * Base for dialog fragments that inflate a layout id and fill it through hooks that subclasses
 * override. The attaching context is kept as the activity, initBefore runs during onCreate, and
 * findView, setView and setListener run in that order right after inflation. The inflated view is
 * kept in mContentView, which getView and findViewById fall back on.
 */
package com.dalvenix.core.ui.baseview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog fragment base: inflates getContentViewId() and runs initBefore (onCreate), then
 * findView, setView, setListener (onCreateView).
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected FragmentActivity mActivity;
    protected View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // a FragmentActivity.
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
        // attachToRoot is false, so the inflated view is not added to container here; the host
        // adds the returned view.
        this.mContentView = inflater.inflate(this.getContentViewId(), container, false);
        this.findView();
        this.setView();
        this.setListener();
        return this.mContentView;
    }

    /** findView and setView run inside onCreateView, before the fragment holds its view: getView() gives it already. */
    @Override
    public View getView() {
        View view = super.getView();
        // Falls back on mContentView whenever the host holds no view, including after
        // onDestroyView, because mContentView is never cleared in this class.
        return view != null ? view : this.mContentView;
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
        // Searches mContentView rather than getView(), and returns null before the first
        // onCreateView.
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

    public boolean isCanBackDrawView() {
        return false;
    }
}
