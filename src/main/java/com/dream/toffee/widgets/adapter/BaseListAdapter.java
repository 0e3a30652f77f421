/*
 * Keeps its own copy of the rows, changed through replaceItems, addItems, setItem, removeItem and
 * clear, each of which calls notifyDataSetChanged. getView inflates a row only when the list
 * offers no recycled view and stores a CommonViewHolder in the view's tag, so bind always gets the
 * holder that belongs to that view.
 */
package com.dream.toffee.widgets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter: every row is inflated from one layout and filled by bind().
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private Context context;
    private int layoutId;
    private List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list leaves the adapter empty; a given list is copied, not kept.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public abstract void bind(CommonViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Out of range yields null instead of throwing, so bind may receive null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        bind(holder, getItem(position), position);
        return convertView;
    }

    /**
     * The live list: editing it skips notifyDataSetChanged, so the view is not told.
     */
    public List<T> getItems() { return items; }

    public void replaceItems(List<T> newItems) {
        items.clear();
        // addItems makes the single notify after the list is cleared and refilled.
        addItems(newItems);
    }

    public void addItems(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setItem(int position, T item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
