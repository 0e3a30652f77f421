/*
 * setAdapter links the adapter back to this layout and builds one child per item, in order, so
 * child index and item position match; showChecked relies on that to mark each child selected when
 * its position is in the adapter's set. setAdapter must come before any build or tap.
 */
package com.dream.toffee.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** Shows the adapter's tags; a tap toggles the tag (when checking is on) and reports the checked set. */
public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnSelectListener listener;
    private boolean checkable;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedState(boolean checkable) {
        this.checkable = checkable;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        build();
    }

    @SuppressWarnings("unchecked")
    void build() {
        removeAllViews();
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set.remove reports whether the position was checked; if not, it is added, so
                    // one tap toggles it. With checking off the set is untouched.
                    if (checkable && !adapter.selected.remove(position)) {
                        adapter.selected.add(position);
                    }
                    showChecked();
                    if (listener != null) {
                        // The listener gets a copy: the whole checked set, or with checking off
                        // just the tapped position.
                        listener.onSelected(checkable ? new HashSet<>(adapter.selected) : new HashSet<>(java.util.Collections.singleton(position)));
                    }
                }
            });
            addView(tag);
        }
        showChecked();
    }

    void showChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(adapter.selected.contains(i));
        }
    }
}
