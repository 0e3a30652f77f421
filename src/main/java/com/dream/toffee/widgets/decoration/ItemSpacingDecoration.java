/*
 * Gives every item fixed left, right and bottom insets, and adds top spacing only above the item
 * at layout position 0. Consecutive items are therefore separated by the bottom spacing alone,
 * while the list still gets a leading gap.
 */
package com.dream.toffee.widgets.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpacing;
    private int topSpacing;
    private int leftSpacing;
    private int rightSpacing;

    public ItemSpacingDecoration(int left, int top, int right, int bottom) {
        leftSpacing = left;
        topSpacing = top;
        rightSpacing = right;
        bottomSpacing = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpacing;
        outRect.right = rightSpacing;
        outRect.bottom = bottomSpacing;

        if(parent.getChildLayoutPosition(view) == 0){
            outRect.top = topSpacing;
        } else {
            outRect.top = 0;
        }
    }
}
