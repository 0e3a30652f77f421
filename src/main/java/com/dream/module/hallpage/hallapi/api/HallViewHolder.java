/*
 * A base RecyclerView view holder that stores one bound item of type T, and optionally the adapter
 * that bound it. It offers empty attach and detach hooks for subclasses. The nested LayoutDelegate
 * creates vlayout DelegateAdapter adapters for a HallMod and view holders for a parent.
 */
package com.dream.module.hallpage.hallapi.api;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dream.module.hallpage.model.HallMod;

import java.util.List;

public abstract class HallViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Declared with the raw LayoutDelegate type, so the view-holder type it creates is not checked
     * here.
     */
    public LayoutDelegate callback;

    protected RecyclerView.Adapter adapter;
    protected T data;
    public HallViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses that override this must call super, or getData keeps returning the old item.
     */
    @CallSuper
    public void setData(T data) {
        this.data = data;
    }

    /**
     *
     * 与 setData 的区别是，会同时保存 adapter 的引用
     */
    public void setDataWithAdapter(T data, RecyclerView.Adapter adapter) {
        this.data = data;
        this.adapter = adapter;
    }

    public T getData() {
        return data;
    }

    /**
     * Does nothing by default, and neither does onDetached; subclasses override them when they
     * need those events.
     */
    public void onAttached(){

    }
    public void onDetached(){

    }

    public interface LayoutDelegate<F extends RecyclerView.ViewHolder> {
        com.alibaba.android.vlayout.DelegateAdapter.Adapter createLayoutHelper(final Context ctx, final HallMod mod);
        List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> createLayoutHelpers(final Context ctx, final HallMod mod);

        @NonNull
        F createViewHolder(@NonNull ViewGroup parent);
        boolean isEnabled();
    }
}
