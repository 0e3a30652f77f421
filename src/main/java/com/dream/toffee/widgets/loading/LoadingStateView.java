/*
 * attach swaps the content view out of its parent for this frame, at the same index and with the
 * same layout params, and puts the content inside, filling it. The loading and empty views are
 * inflated from their resources on first show and then kept as children; show makes exactly one
 * child visible and sets every other to GONE. Set the resources before the first show, as later
 * changes do not replace views already inflated.
 */
package com.dream.toffee.widgets.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dream.toffee.R;

/**
 * Takes the place of a content view in its parent and shows either the content, a loading view or
 * an empty view (layouts given by resource; the empty view's first text shows setEmptyText).
 */
public class LoadingStateView extends FrameLayout {
    private final View content;
    private int emptyResource = R.layout.common_view_empty, loadingResource = R.layout.music_view_scan;
    private View emptyView, loadingView;
    private CharSequence emptyText;

    private LoadingStateView(Context context, View content) {
        super(context);
        this.content = content;
    }

    public static LoadingStateView attach(View content) {
        ViewGroup parent = (ViewGroup) content.getParent();
        // Attaching twice returns the existing wrapper instead of nesting a second one.
        if (parent instanceof LoadingStateView) {
            return (LoadingStateView) parent;
        }
        LoadingStateView state = new LoadingStateView(content.getContext(), content);
        // The content must already have a parent ViewGroup.
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        state.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(state, index, params);
        return state;
    }

    public void setEmptyResource(int layoutId) {
        emptyResource = layoutId;
    }

    public void setLoadingResource(int layoutId) {
        loadingResource = layoutId;
    }

    public void setEmptyText(CharSequence text) {
        // Stored so an empty view inflated later still gets the text; an already inflated one is
        // updated now.
        emptyText = text;
        TextView label = emptyView == null ? null : firstText(emptyView);
        if (label != null) {
            label.setText(text);
        }
    }

    public void showContent() {
        show(content);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(loadingResource);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = inflate(emptyResource);
            // Applies text set before the empty view existed.
            if (emptyText != null) {
                setEmptyText(emptyText);
            }
        }
        show(emptyView);
    }

    private View inflate(int layoutId) {
        View v = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(v);
        return v;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }

    /**
     * Depth-first, children in order; gives null when the layout has no TextView, and the text is
     * then not shown.
     */
    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
