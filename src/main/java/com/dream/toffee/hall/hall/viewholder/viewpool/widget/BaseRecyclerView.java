package com.dream.toffee.hall.hall.viewholder.viewpool.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView implements LifecycleObserver {
    /**
     * Drops the adapter when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        setAdapter(null);
    }

    protected BaseRecyclerView() {
        super(null);
    }

}
