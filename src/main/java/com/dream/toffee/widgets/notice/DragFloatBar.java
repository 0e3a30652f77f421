/*
 * Makes a floating window bar draggable. Each time the view is set up, the subclass's prepareDrag
 * runs first, then a touch listener is attached that moves the window by the finger's movement
 * through the shared windowManager and layoutParams. The listener's return value decides whether a
 * touch is consumed or left to the view's own click handling.
 */
package com.dream.toffee.widgets.notice;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalvenix.core.log.Logger;

public abstract class DragFloatBar<T extends FloatBar<T>> extends FloatBar<T> {

    @Override
    public void setupViews() {
        // prepareDrag runs before enableDrag so the subclass's drag settings are in place. Because
        // setupViews runs on every show, the touch listener is replaced on each show.
        prepareDrag();
        enableDrag();
    }

    @Override
    public void applyLayoutParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
    }

    /**
     * 设置拖动参数
     */
    public abstract void prepareDrag();

    /**
     * 启用拖动
     */
    private void enableDrag() {
        // touch事件拖动view
        contentView.setOnTouchListener(new View.OnTouchListener() {

            // Last raw screen coordinates, so each move adds only the offset since the previous
            // event rather than since the press.
            private int lastRawX;
            private int lastRawY;
            public boolean moved;
            public long downTime;
            public long upTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Logger.log("移动test", "down");
                        moved = false;
                        downTime = System.currentTimeMillis();
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Logger.log("移动test", "move");
                        moved = true;
                        int rawX = (int) event.getRawX();
                        int rawY = (int) event.getRawY();
                        int dx = rawX - lastRawX;
                        int dy = rawY - lastRawY;

                        // Example: a press at raw (100, 200) followed by a move to (110, 195) adds
                        // 10 to x and subtracts 5 from y, and then the window is laid out again.
                        layoutParams.x = layoutParams.x + dx;
                        layoutParams.y = layoutParams.y + dy;

                        windowManager.updateViewLayout(contentView, layoutParams);

                        lastRawX = rawX;
                        lastRawY = rawY;
                        break;
                    case MotionEvent.ACTION_UP:
                        Logger.log("移动test", "up");
                        upTime = System.currentTimeMillis();
                        // The result depends only on how long the press lasted. Over 300 ms
                        // returns true, which consumes the up event so the view's own click
                        // handling is skipped. A shorter press returns false.
                        if (upTime - downTime > 300) {
                            moved = true;
                        } else {
                            moved = false;
                        }
                        break;
                    default:
                        break;
                }

                // Returning false on down lets the view's own touch handling (click, long press)
                // see the gesture, while true from a move consumes it.
                return moved;
            }
        });
    }
}
