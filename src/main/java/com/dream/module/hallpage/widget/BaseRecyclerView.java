/*
 * RecyclerView that, once registered as an observer of a Lifecycle, reacts to ON_DESTROY.
 */
package com.dream.module.hallpage.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BaseRecyclerView extends RecyclerView implements LifecycleObserver {

	public BaseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestory() {
		// Setting the adapter to null on destroy releases this view's hold on its adapter.
		setAdapter(null);
	}
}
