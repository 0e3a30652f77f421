/*
 * A left fling on a row asks the SwipeMenuCreator for the row's menus and shows only the
 * right-hand items, as a popup bar laid over the row's right end. A tap on one of its buttons
 * reaches the item-menu click listener with the row position and a bridge that can close the
 * popup. Flings are detected in onInterceptTouchEvent. Separately, a downward scroll that reaches
 * the bottom calls the load-more listener.
 */
package com.dream.toffee.swiperecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * RecyclerView whose rows open a menu (made by the SwipeMenuCreator) when swiped to the left, and
 * that asks its OnLoadMoreListener for more when scrolled to the end.
 */
public class SwipeRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeItemMenuClickListener menuClickListener;
    private OnLoadMoreListener loadMoreListener;
    private final GestureDetector swipeDetector;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Rejects a fling with no start event, a rightward fling (velocityX ≥ 0), or a
                // mostly vertical one, e.g. vx −800 with vy 1200.
                if (e1 == null || velocityX >= 0 || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // The row is found under the point where the fling began, not where it ended.
                View row = findChildViewUnder(e1.getX(), e1.getY());
                return row != null && openMenu(row);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires on every downward scroll step once no further downward scrolling is
                // possible, so it can fire more than once at the end. A dy of 0 or less never
                // fires it.
                if (loadMoreListener != null && dy > 0 && !canScrollVertically(1)) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnItemMenuClickListener(SwipeItemMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Interception follows the detector's result, so a fling that opens a menu takes the rest
        // of the gesture away from the row.
        return swipeDetector.onTouchEvent(e) || super.onInterceptTouchEvent(e);
    }

    private boolean openMenu(View row) {
        // A row with NO_POSITION gets no menu.
        final int position = getChildAdapterPosition(row);
        if (menuCreator == null || position == NO_POSITION) {
            return false;
        }
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        menuCreator.onCreateMenu(left, right, position);
        // With no right-hand items there is nothing to show, and the fling is reported as
        // unhandled.
        if (right.items.isEmpty()) {
            return false;
        }
        LinearLayout bar = new LinearLayout(getContext());
        // The popup is focusable and outside-touchable, so a touch elsewhere dismisses it. Its
        // height equals the row's.
        final PopupWindow window = new PopupWindow(bar, LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        window.setOutsideTouchable(true);
        for (SwipeMenuItem item : right.items) {
            View button = item.createView(row.getHeight());
            button.setOnClickListener(v -> {
                if (menuClickListener != null) {
                    // Each click wraps this popup in a new bridge. position is the value captured
                    // when the menu opened.
                    menuClickListener.onItemClick(new SwipeMenuBridge(window), position);
                }
            });
            bar.addView(button);
        }
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // x = row width − bar width right-aligns the bar, and y = −row height lifts it from below
        // the row onto it. For example, a 1080px row with a 360px bar and 150px height gives 720
        // and −150.
        window.showAsDropDown(row, row.getWidth() - bar.getMeasuredWidth(), -row.getHeight());
        return true;
    }

    /** Called when the list is scrolled to its end. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
