/*
 * Draws separators between the items of a linearly laid out RecyclerView, either from a drawable
 * or as a solid painted rectangle. getItemOffsets reserves dividerHeight pixels after each item,
 * below it when vertical and to its right when horizontal, and onDraw then fills that same strip
 * for the visible children. The constructor decides what gets drawn: the drawable one sets
 * divider, the height-and-color one sets dividerPaint, and the two-argument one sets neither,
 * which leaves an empty 2-pixel gap.
 */
package com.dream.toffee.hall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int orientation;
    private int dividerHeight = 2;
    /**
     * A value of -1 means the divider starts at the parent's left padding instead of at a fixed
     * inset.
     */
    private int dividerPadding = -1;
    private Paint dividerPaint;

    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws before a field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The gap takes the drawable's own height, so the reserved offset and the drawn strip have
        // the same size.
        dividerHeight = divider.getIntrinsicHeight();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this offset, the last one included, even though drawVertical paints
        // nothing below the last visible child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = dividerPadding == -1 ? parent.getPaddingLeft() : dividerPadding;
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // No divider below the last visible child
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin. For a child ending at 100 px
            // with a 4 px margin and a height of 2, it covers 104 to 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // A color of 0 is fully transparent, so the fill is skipped entirely.
            if (dividerPaint != null && dividerPaint.getColor() != 0) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        // This loop covers every visible child, the last one included.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null && dividerPaint.getColor() != 0) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

}
