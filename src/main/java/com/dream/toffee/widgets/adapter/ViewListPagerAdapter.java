/*
 * Uses each page's view itself as the pager's key object, which is why isViewFromObject compares
 * by identity. instantiateItem asks the subclass for the view, adds it to the pager and records it
 * by position; destroyItem undoes both, so getCachedViews holds just the pages currently attached.
 */
package com.dream.toffee.widgets.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of items, one view per item made by onItemInstantiated; the views on the pager
 * are kept by position (getCachedViews) until destroyed.
 */
public abstract class ViewListPagerAdapter<T> extends PagerAdapter {
    private final List<T> items;
    private final SparseArray<View> cachedViews = new SparseArray<>();

    public ViewListPagerAdapter(List<T> items) {
        // The list is held, not copied; after changing it call notifyDataSetChanged. A null list
        // gives zero pages.
        this.items = items;
    }

    public abstract View onItemInstantiated(T item, int position);

    public SparseArray<View> getCachedViews() {
        return cachedViews;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = onItemInstantiated(items.get(position), position);
        container.addView(view);
        cachedViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cachedViews.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
