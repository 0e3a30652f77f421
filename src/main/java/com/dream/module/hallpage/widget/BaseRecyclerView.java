package com.dream.module.hallpage.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView implements LifecycleObserver {

	protected BaseRecyclerView() {
		super(null);
	}

	/**
	 * Runs only if this view is registered with a Lifecycle. Clearing the adapter releases the
	 * view's reference to it.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestory() {
		setAdapter(null);
	}
}
