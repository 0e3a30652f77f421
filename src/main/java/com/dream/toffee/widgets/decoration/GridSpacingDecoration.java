/*
 * Computes per-item offsets that space a grid or staggered grid evenly. The span count comes from
 * the layout manager and the item's column from its span index. getItemOffsets splits the
 * horizontal gap between each item's left and right so all columns keep the same width. With
 * includeEdge the outer edges and the first row also get spacing; without it only the gaps between
 * items do.
 */
package com.dream.toffee.widgets.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this(spacing, spacing, includeEdge);
    }

    public GridSpacingDecoration(int verticalSpacing, int horizontalSpacing, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.includeEdge = includeEdge;
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * Grid layouts place items in order, so the adapter position modulo span count gives the
     * column. Staggered layouts put each item in whichever span fits, so the index comes from its
     * layout params.
     */
    private int getSpanIndex(View view, RecyclerView parent) {
        int spanIndex = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) viewLayoutParams;
            spanIndex = params.getSpanIndex();
        }
        return spanIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int index = parent.getChildAdapterPosition(view);
        int column = getSpanIndex(view, parent) % spanCount;

        // 按列均分水平间距
        if (includeEdge) {
            // The right of column c plus the left of column c+1 always adds up to the full
            // spacing. With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20
            // and 10/30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            if (index < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Same example without edges gives 0/20, 10/10 and 20/0, so inner gaps stay 30 and the
            // outer edges get none.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            if (index >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
