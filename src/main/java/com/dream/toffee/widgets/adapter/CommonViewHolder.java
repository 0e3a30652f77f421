/*
 * Looks each child view up by id once and keeps it in a SparseArray, so repeated binds of a
 * recycled row skip findViewById; the setters return this so calls can be chained.
 */
package com.dream.toffee.widgets.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BaseListAdapter: keeps the row view and caches the child views looked up by id.
 */
public class CommonViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The cast is unchecked: a view of another type fails with ClassCastException where the caller
     * assigns it.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        View view = views.get(id);
        // A failed lookup stores null, which reads back as absent, so that id is searched again on
        // the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public <V extends View> V getView(int id) {
        return findView(id);
    }

    public CommonViewHolder setText(int id, CharSequence text) {
        TextView view = findView(id);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setText2(int id, CharSequence text) {
        return setText(id, text);
    }

    public CommonViewHolder setTextColor2(int id, int color) {
        TextView view = findView(id);
        view.setTextColor(color);
        return this;
    }

    public CommonViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
        return setOnClickListener(id, listener);
    }
}
