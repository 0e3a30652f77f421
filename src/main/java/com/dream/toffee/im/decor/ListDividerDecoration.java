/*
 * Draws solid dividers between the items of a linear RecyclerView and reserves the space they
 * need. getItemOffsets adds dividerSize pixels below each item (vertical) or to its right
 * (horizontal). onDraw then paints a rectangle in the paint's colour into exactly that gap,
 * spanning the parent's padded width or height. The constructors are private, so instances come
 * only from the static factory, which always sets vertical orientation and also draws after the
 * last item.
 */
package com.dream.toffee.im.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述    横向/ 纵向线性布局RecyclerView的分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /*item distance*/
    private int dividerSize = 1;

    /**
     * Compared against LinearLayoutManager.VERTICAL; any other value takes the horizontal paths.
     */
    private int orientation;
    /*item bounds*/
    private Rect bounds = new Rect(0, 0, 0, 0);

    private Paint paint = new Paint();

    /**
     * When false, the draw loops skip the last attached child, while getItemOffsets still reserves
     * space for it.
     */
    private boolean drawLast;

    private ListDividerDecoration(Context context,
            int orientation, @ColorInt int customColor, int customSize, boolean drawLast) {
        this.orientation = orientation;
        // Sizes of zero or below keep the one-pixel default, so customSize 0 gives a 1px line.
        if (customSize > 0) {
            this.dividerSize = customSize;
        }
        paint.setColor(customColor);
        this.drawLast = drawLast;
    }

    private ListDividerDecoration(
            Context context, int orientation, @ColorInt int customColor, int customSize) {
        this(context, orientation, customColor, customSize, true);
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

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Only attached children are visited, so dividers follow what is on screen; with drawLast
        // false and no children the count is -1 and the loop does nothing.
        final int childCount = drawLast ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts right after the child's bottom margin, which is where the
            // reserved gap sits: a child ending at y=200 with a 4px margin and size 1 gets a rect
            // from 204 to 205.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            bounds.set(left, top, right, bottom);
            c.drawRect(bounds, paint);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = drawLast ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // Same placement as the vertical case, measured from the right edge plus the right
            // margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            bounds.set(left, top, right, bottom);
            c.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the trailing side gets the gap, and every item including the last gets it.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    public static ListDividerDecoration createVertical(Context context, @ColorInt int customColor,
            int customSize) {
        return new ListDividerDecoration(context, LinearLayoutManager.VERTICAL, customColor,
                customSize);
    }
}
