/*
 * Holds the data list and the set of checked positions, both read by the TagFlowLayout it is
 * attached to through the package-private layout field. notifyDataChanged drops every check and
 * rebuilds all tag views; clearSelected only drops the checks and repaints them.
 */
package com.dream.toffee.widgets.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Makes one view per item; the layout it is set on rebuilds its tags on notifyDataChanged. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Called only for positions below getCount, so a null list is never read.
     */
    T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        selected.clear();
        if (layout != null) {
            layout.build();
        }
    }

    public void clearSelected() {
        selected.clear();
        if (layout != null) {
            layout.showChecked();
        }
    }

    public void clearSelection() {
        clearSelected();
    }
}
